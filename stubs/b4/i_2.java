/*
 * Stand-in for Firebase's task, for the Firebase stand-ins here. It is made finished:
 * o() succeeded, k() its result, j() its exception. c(..) and b(..) hand it to the listener on the
 * main thread, after the caller's current work, as Firebase's own tasks do.
 */
package b4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class i_2 {
    private final Object result;
    private final Exception exception;

    public i_2(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean o() {
        return exception == null;
    }

    public Object k() {
        return result;
    }

    public Exception j() {
        return exception;
    }

    public i_2 c(d_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    public i_2 b(Activity activity, d_2 listener) {
        return c(listener);
    }
}
