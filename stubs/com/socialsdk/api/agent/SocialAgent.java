// Stand-in for the social SDK's agent base (a WeChat-type platform plugin): no platform is reached; each call is
// kept so it can be read back, and sign-in answers with the user info the app gave it.
package com.socialsdk.api.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.service.ApiResponse;
import app.service.ResponseCallback;

public abstract class SocialAgent {
    public final List<Object> calls = new ArrayList<>();
    private HashMap<String, String> userInfo = new HashMap<>();
    private boolean inited;
    private boolean logined;

    public abstract int getType();

    public void init(Context context, Runnable done) {
        inited = true;
        done.run();
    }

    public void onCreate(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration config) {
    }

    public void onSaveInstanceState(Activity activity, Bundle state) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public boolean isLogined() {
        return logined;
    }

    public ApiResponse getUserInfo() {
        return logined ? new ApiResponse(0, new JSONObject(userInfo).toString()) : null;
    }

    public void setUserInfo(HashMap<String, String> info) {
        userInfo = new HashMap<>(info);
    }

    public ApiResponse getLoginResult() {
        return getUserInfo();
    }

    public void login(ResponseCallback callback) {
        logined = true;
        callback.onResult(getUserInfo());
    }

    public void login(int loginType, ResponseCallback callback) {
        login(callback);
    }

    public void logout() {
        logined = false;
    }

    public void share(HashMap<String, String> content, ResponseCallback callback) {
        calls.add(content);
        callback.onResult(new ApiResponse(0, ""));
    }

    public void invite(HashMap<String, String> content, ResponseCallback callback) {
        calls.add(content);
        callback.onResult(new ApiResponse(0, ""));
    }

    public void askPeopleForSomething(int type, String[] people, String title, String url, ResponseCallback callback) {
        calls.add(url);
        callback.onResult(new ApiResponse(0, ""));
    }

    public void updateUserInfo(ResponseCallback callback) {
        ApiResponse info = getUserInfo();
        callback.onResult(info != null ? info : new ApiResponse(-1, ""));
    }

    public void updateUserInfo(ResponseCallback callback, int mode) {
        updateUserInfo(callback);
    }

    public void openWxCustomer(String url, String phone, ResponseCallback callback) {
        calls.add(url);
        callback.onResult(new ApiResponse(0, new JSONObject().toString()));
    }

    public void launchMiniProgram(String id, String path) {
        calls.add(id + path);
    }

    public void openApplication() {
        calls.add("openApplication");
    }

    public boolean isSupport() {
        return true;
    }

    public boolean inviteEnable() {
        return true;
    }

    public boolean isInited() {
        return inited;
    }
}
