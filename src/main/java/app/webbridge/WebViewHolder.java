/*
 * Mutable holder for one WebView; suppresses the JavaScript-enabled lint check.
 */
package app.webbridge;

import android.annotation.SuppressLint;
import android.webkit.WebView;

@SuppressLint("SetJavaScriptEnabled")
public final class WebViewHolder {
    public WebView webView;
}
