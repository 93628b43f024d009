package app.ignite.webbridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.google.android.gms.internal.gtm.OooO_2;

import app.ignite.resultcallback.ResultListener;

/**
 * This is the class that the HTML/JavaScript has access to.
 */
public final class JavascriptBridge {

  public final JsBridgeContext context;

  public JavascriptBridge(JsBridgeContext context) {
    this.context = context;
  }

  /**
   * Called from the JavaScript to return a result to Java.
   *
   * @param resultString The result as String.
   */
  @JavascriptInterface public void returnResultToJava(String resultString) {
    // getAndSet clears the pending listener, so each listener gets at most one result; calls with
    // no listener waiting are ignored.
    final ResultListener listener = context.pendingCallback.getAndSet(null);
    if (listener != null) {
      ((Handler) context.handler.Oooo0O0).post(new OooO_2(2,resultString, listener));
    }
  }
}
