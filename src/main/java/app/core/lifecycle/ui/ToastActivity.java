/*
 * An activity that shows short toasts in the centre of the screen, posting each one through a
 * Handler created in onCreate. Three Runnables wrap showToast: two use fixed decoded messages, and
 * one uses pendingMessage as it stands when the Runnable runs. Whoever posts that third Runnable
 * should therefore set pendingMessage first. showToast must not run before onCreate, since handler
 * is null until then.
 */
package app.core.lifecycle.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import app.internal.util.asset.StringDecoder;

public class ToastActivity extends Activity {
    public static MessageSink messageSink;
    public Handler handler;
    public ProgressDialog progressDialog;
    /**
     * Starts as an empty string, so toastTaskThree passes non-null text unless a caller assigns
     * null.
     */
    public String pendingMessage = "";
    public Runnable toastTaskOne = new Runnable() {
        @Override
        public void run() {
            ToastActivity.this.showToast(StringDecoder.decodeString(new byte[]{}, 48));
        }
    };
    public Runnable toastTaskTwo = new Runnable() {
        @Override
        public void run() {
            ToastActivity.this.showToast(StringDecoder.decodeString(new byte[]{}, 16));
        }
    };
    public Runnable toastTaskThree = new Runnable() {
        @Override
        public void run() {
            ToastActivity.this.showToast(ToastActivity.this.pendingMessage);
        }
    };

    public interface MessageSink {
        void onMessage(String str);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // in onCreate. This means every toast posted through it is built and shown on the UI
        // thread.
        this.handler = new Handler();
    }

    public void showToast(String message) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // The activity itself is the toast's context, so each toast is tied to this
                // activity instance.
                Toast toast = Toast.makeText(ToastActivity.this, message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
