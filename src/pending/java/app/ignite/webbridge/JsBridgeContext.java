/*
 * Bundles the state an Activity shares with the JavaScript bridge: the Android context, a WebView
 * holder, one pending ResultListener slot and a handler object.
 */
package app.ignite.webbridge;

import android.content.Context;

import com.google.android.gms.internal.measurement.o00Oo000_2;

import app.ignite.resultcallback.ResultListener;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared information needed by the Activity and the JavaScript bridge.
 */
public final class JsBridgeContext {

  public WebViewHolder webViewHolder;
  public final Context androidContext;
  /**
   * JavascriptBridge empties this slot with getAndSet(null), so each stored listener gets at most
   * one result.
   */
  public final AtomicReference<ResultListener> pendingCallback = new AtomicReference<>(null);
  public final o00Oo000_2 handler = new o00Oo000_2(3);

  public JsBridgeContext(Context androidContext) {
    this.androidContext = androidContext;
  }
}
