package app.data.item;

import android.app.Activity;
import android.content.Intent;

import com.selnedor.NoticeActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import java.util.Arrays;

import app.ad.promo.util.net.MainThreadHandler;
import app.http.client.HttpClientManager;
import app.http.client.HttpResponse;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * The game's own server as the script's calls reach it: a call POSTs its arguments, as a JSON array, to the address
 * the script set followed by "/" and the member's name. A status-200 answer is the call's answer (code 0); any other,
 * or none, is a failure (code -1, answer "").
 */
final class GameServer {
    // NoticeActivity's extra of the notice text.
    private static final String NOTICE = StringDecoder.decode(new byte[]{}, 29);
    // GameActivity.event(String)'s marker and separator of a config answer, a survey's and a question's.
    static final String[] CONFIG = {StringDecoder2.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 146)};
    static final String[] SURVEY = {StringDecoder2.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 70)};
    static final String[] QUESTION = {StringDecoder2.decode(new byte[]{}, 214), StringDecoder2.decode(new byte[]{}, 88)};

    private static String url = "";
    private static String url2 = "";
    private static int domainType;

    interface Answer {
        void on(int status, String text);
    }

    private GameServer() {
    }

    static void setUrls(String first, String second) {
        url = first;
        url2 = second;
    }

    static void setDomainType(int type) {
        domainType = type;
    }

    /** The address of the domain type set: the first for type 0, else the second. */
    static String host(String first, String second) {
        return domainType == 0 ? first : second;
    }

    private static String address(String member) {
        return host(url, url2) + "/" + member;
    }

    private static String text(int status, String body) {
        return status == 200 && body != null ? body : "";
    }

    private static void call(String member, Object[] args, Answer answer) {
        HttpClientManager.getInstance().postText(address(member), new JSONArray(Arrays.asList(args)).toString(),
                response -> answer.on(response.getStatusCode(), text(response.getStatusCode(), response.getText())), member);
    }

    /** Sends the call; its answer goes to the script as the ScriptEvent of this type. */
    static void post(int type, String member, Object... args) {
        post(type, (status, text) -> {
        }, member, args);
    }

    /** As post, and the answer then goes to then too. */
    static void post(int type, Answer then, String member, Object... args) {
        call(member, args, (status, text) -> {
            then.on(status, text);
            int code = status == 200 ? 0 : HttpClientManager.FAILURE_CODE;
            Object[] values; // in the types GameActivity.event reads: the code, the call's name, the answer
            switch (type) {
                case 5: // no name: the HTTP status (-1: no server)
                    values = new Object[]{code, status, text};
                    break;
                case 6:
                case 16:
                case 26:
                    values = new Object[]{member, text};
                    break;
                case 14:
                    values = new Object[]{String.valueOf(code), member, text};
                    break;
                case 23:
                    values = new Object[]{member, code, text};
                    break;
                default:
                    values = new Object[]{code, member, text};
                    break;
            }
            EventBus.getDefault().post(new ScriptEvent(type, values));
        });
    }

    /** Sends the call; its answer goes to the script as the text event: marker, separator, answer. */
    static void postText(String[] marker, String member, Object... args) {
        postText(marker, (status, text) -> {
        }, member, args);
    }

    /** As postText, and the answer then goes to then too. */
    static void postText(String[] marker, Answer then, String member, Object... args) {
        call(member, args, (status, text) -> {
            then.on(status, text);
            EventBus.getDefault().post(marker[0] + marker[1] + text);
        });
    }

    /** Sends the call; its answer shows in the notice strip. */
    static void showNotice(Activity activity, String member, Object... args) {
        call(member, args, (status, text) -> MainThreadHandler.post(() -> {
            if (!text.isEmpty()) {
                activity.startActivity(new Intent(activity, NoticeActivity.class).putExtra(NOTICE, text));
            }
        }));
    }

    private static HttpResponse send(String member, Object... args) {
        try {
            return HttpClientManager.getInstance().postTextSync(address(member), new JSONArray(Arrays.asList(args)).toString());
        } catch (IllegalArgumentException e) { // no address set yet
            return new HttpResponse();
        }
    }

    /** Sends the call and waits: its answer. */
    static String ask(String member, Object... args) {
        HttpResponse response = send(member, args);
        return text(response.getStatusCode(), response.getText());
    }

    /** Sends the call and waits: whether the server answered it. */
    static boolean ok(String member, Object... args) {
        return send(member, args).getStatusCode() == 200;
    }
}
