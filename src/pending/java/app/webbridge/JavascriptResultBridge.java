/*
 * Lets page JavaScript hand a result string back to Java: the pending callback is taken from
 * state.ownerRef, and a ResultTask carrying it is posted to the Handler held in state.sourceRef.
 */
package app.webbridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.concurrent.atomic.AtomicReference;

import app.support.HandlerHolder;

import dt.ignite.watchdog.PropertyWatchdog;

import app.tasks.ResultTask;
import app.webcallback.JsResultCallback;

public final class JavascriptResultBridge {
    public final PropertyWatchdog state;

    public JavascriptResultBridge(final PropertyWatchdog state) {
        this.state = state;
    }

    @JavascriptInterface
    public void returnResultToJava(final String result) {

        // getAndSet(null) takes and clears the callback in one step, so only the first result per
        // stored callback is posted; later calls return early.
        final JsResultCallback callback = ((AtomicReference<JsResultCallback>) state.ownerRef).getAndSet(null);
        if (callback == null) {
            return;
        }

        ((Handler) ((HandlerHolder) state.sourceRef).handler).post(new ResultTask(
                1,
                result,
                callback));
    }
}
