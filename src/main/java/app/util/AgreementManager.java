package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lornevex.ProtocolDialogActivity;

import app.ad.promo.util.net.AnalyticsManager;
import app.ad.promo.util.net.PrefsStore;

/** Keeps the player's consent to the agreements and shows the consent screen over the game until it is given. */
public class AgreementManager {
    private static final String AGREED = "agreement.agreed";
    private static AgreementManager instance;
    public Callback callback;

    /** What the consent screen does next: go on with the game, or stop it. */
    public interface Callback {
        void onFinish();

        void stop();
    }

    public static synchronized AgreementManager getInstance(Context context) {
        if (instance == null) {
            instance = new AgreementManager();
        }
        return instance;
    }

    public boolean isAgreed() {
        return PrefsStore.getInt(AGREED, 0) == 1;
    }

    public void recordAgreement() {
        PrefsStore.putInt(AGREED, 1);
    }

    public void clear() {
        PrefsStore.putInt(AGREED, 0);
    }

    /** Opens the consent screen unless the player agreed before; a refusal closes the game. */
    public void check(final Activity game) {
        if (isAgreed()) {
            AnalyticsManager.start(game);
            return;
        }
        callback = new Callback() {
            @Override
            public void onFinish() {
                callback = null;
            }

            @Override
            public void stop() {
                callback = null;
                game.finish();
            }
        };
        game.startActivity(new Intent(game, ProtocolDialogActivity.class));
    }
}
