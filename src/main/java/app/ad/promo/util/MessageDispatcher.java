/*
 * Routes Android messages to listeners on the main thread. A shared dispatcher bound to the main
 * looper receives each message in handleMessage and passes it to every listener in the public
 * vector, or logs an error when the vector is empty.
 */
package app.ad.promo.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Vector;

import app.internal.util.asset.StringDecoder;

/// <summary>
/// 消息分发器
/// </summary>
public class MessageDispatcher extends Handler {
    public interface MessageListener {
        void onMessage(Message msg);
    }

    public static final String TAG = MessageDispatcher.class.getSimpleName();

    public Vector<MessageListener> listeners = new Vector<>();

    public static class InstanceHolder {
        /**
         * Created once, when the JVM first initialises this holder class, which happens on the
         * first getInstance call.
         */
        public static final MessageDispatcher INSTANCE = new MessageDispatcher();

        public static MessageDispatcher getInstance() {
            return INSTANCE;
        }
    }
    /// <summary>
    /// 获取单实例
    /// </summary>
    public static MessageDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 启用消息分发
        if (getListenerCount() > 0) {
            // 多监听者处理
            dispatchToListeners(msg);
        } else {
            // 无监听者处理
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 168));
        }
    }

    /// <summary>
    /// 获取监听者个数
    /// </summary>
    public synchronized int getListenerCount() {
        return listeners.size();
    }

    /// <summary>
    /// 分发消息
    /// </summary>
    public final void dispatchToListeners(Message msg) {
        // The loop walks this copy, so listeners added or removed during callbacks take effect
        // only from the next message.
        Object[] allListeners = listeners.toArray();
        // iterate over a snapshot so listeners may be removed meanwhile
        for (int i = (allListeners.length - 1); i >= 0; i--) {
            // Walking from the last element to the first means the most recently appended listener
            // receives the message first.
            final MessageListener listener = (MessageListener) allListeners[i];
            listener.onMessage(msg);
        }
    }

    public MessageDispatcher() {
        // Binding to the main looper makes handleMessage run on the UI thread, whichever thread
        // sent the message.
        super(Looper.getMainLooper());
        Log.e(TAG, StringDecoder.decode(new byte[]{}, 103));
    }
}
