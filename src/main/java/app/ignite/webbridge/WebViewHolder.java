package app.ignite.webbridge;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/**
 * Holds the WebView used together with the JavaScript bridge.
 */
@SuppressLint("SetJavaScriptEnabled") public final class WebViewHolder {
  /**
   * Null until the owner assigns a WebView.
   */
  public WebView webView;
}
