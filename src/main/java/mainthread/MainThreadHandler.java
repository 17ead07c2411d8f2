/*
 * Holds a Handler bound to the main looper whose callback deals with "what" 0 messages itself. It
 * claims such a message under the shared lock when its obj is a LockToken. Any other "what"
 * returns false, which passes the message on to the Handler's normal handling.
 */
package mainthread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler {

    public static final class LockToken {
    }

    public static MainThreadHandler instance;
    public final Object lock = new Object();
    public final Handler handler;

    public MainThreadHandler() {
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // A "what" 0 message whose obj is null throws on the main thread, and a
                // non-LockToken obj fails the cast before that.
                if (msg.what != 0) return false;
                final LockToken token = (LockToken) msg.obj;
                synchronized (lock) {
                    if (token == null) {
                        throw new NullPointerException();
                    }
                    return true;
                }
            }
        });
    }

}
