/*
 * Implements the anti-addiction service by delegating to other classes. CountdownController
 * handles the timer (start, stop and running state), RealNameClient handles status queries, age
 * levels and server status, and IdCardValidator checks identity numbers. The countdown calls and
 * queryStatus null-check their singleton. Apart from initModule, they also catch any Throwable and
 * log it. The RealNameClient calls in dispatchCode, reportServerStatus and getLevel use the
 * instance directly, so anything they throw reaches the caller.
 */
package app.core.lifecycle.ui;

import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.bridge.core.lifecycle.api.callback.QueryCallback;
import app.bridge.core.lifecycle.api.callback.listener.ServerStatusListener;
import app.bridge.core.lifecycle.api.service.AntiAddictionService;
import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

@ServiceImpl
public class ModuleServiceImpl implements AntiAddictionService {
    @Override
    public void initModule(Context context) throws InterruptedException {
        CountdownController countdownController = CountdownController.getInstance();
        if (countdownController != null) {
            countdownController.start(context);
        }
        // The log call runs whether or not a controller existed to start.
        Logger2.log(StringDecoder2.decodeString(new byte[]{}, 160), StringDecoder.decodeString(new byte[]{}, 83));
    }

    @Override
    public void queryStatus(String token, String url, QueryCallback callback) {
        // If the client is null, or the lookup or query throws, the failure is only logged, and
        // nothing here invokes the callback.
        try {
            RealNameClient realNameClient = RealNameClient.getInstance();
            if (realNameClient != null) {
                realNameClient.queryStatus(token, url, callback);
            }
        } catch (Throwable th) {
            Logger2.log(StringDecoder.decodeString(new byte[]{}, 239), StringDecoder2.decodeString(new byte[]{}, 11));
        }
    }


    @Override
    public void dispatchCode(int code) {
        // The code goes to addAgeLevel with a null second argument. getLevel later reads the
        // client's ageLevel field, which this class never writes itself.
        RealNameClient.getInstance().addAgeLevel(code, null);
    }

    @Override
    public void reportServerStatus(ServerStatusListener listener) {
        // A null listener returns early, so the client is never asked for status.
        if (listener == null) {
            return;
        }
        RealNameClient.getInstance().serverStatus(listener);
    }

    @Override
    public void runPending() {
        // Stopping the countdown is the only work here, and any failure is logged rather than
        // rethrown.
        try {
            CountdownController countdownController = CountdownController.getInstance();
            if (countdownController != null) {
                countdownController.stop();
            }
        } catch (Throwable th) {
            Logger2.log(StringDecoder.decodeString(new byte[]{}, 231), StringDecoder.decodeString(new byte[]{}, 220));
        }
    }

    @Override
    public String checkIdCard(String identity) {
        // The returned String comes unchanged from IdCardValidator, which defines its format.
        return IdCardValidator.checkIdCard(identity);
    }

    @Override
    public void setEnabled(boolean enabled) {
        try {
            CountdownController countdownController = CountdownController.getInstance();
            if (countdownController != null) {
                // The flag is passed straight to setRunning, and any Throwable is logged and
                // dropped.
                countdownController.setRunning(enabled);
            }
        } catch (Throwable th) {
            Logger2.log(StringDecoder2.decodeString(new byte[]{}, 183), StringDecoder.decodeString(new byte[]{}, 33));
        }
    }

    @Override
    public int getLevel() {
        return RealNameClient.getInstance().ageLevel;
    }
}
