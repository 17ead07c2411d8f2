/*
 * Owns a Handler bound to the main looper. Its callback recycles the Resource carried by a message
 * whose what equals COALESCE_MESSAGE, so that recycling happens on the main thread whichever
 * thread sends the message.
 */
package app.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

public final class MainThreadHelper {
    public final Handler mainHandler;
    public boolean pending;

    private static final int COALESCE_MESSAGE = 1;

    public MainThreadHelper() {
        Handler.Callback handlerCallback = new MessageCallback();
        this.mainHandler = new Handler(Looper.getMainLooper(), handlerCallback);
    }

    // 在主线程上执行消息携带的动作
    public static final class MessageCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == COALESCE_MESSAGE) {
                // The message obj must be a Resource, or this cast throws on the main thread.
                Resource currentAction = (Resource) msg.obj;
                currentAction.recycle();
                return true;
            }
            // Returning false for any other what value lets the Handler fall back to its own
            // handleMessage.
            return false;
        }
    }
}
