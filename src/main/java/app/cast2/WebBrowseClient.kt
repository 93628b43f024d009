/*
 * Syncs the browser controls with WebView history. about:blank enters homepage mode and turns off
 * the source and floating buttons. Any other page leaves homepage mode and copies the WebView's
 * current URL into the URL box.
 */
package app.cast2

import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import app.ui4.Logger2

class WebBrowseClient(private val activity: WebBrowseActivity) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        Logger2.log("WebBrowseActivity", "doUpdateVisitedHistory url=$url")
        activity.binding.ivForward.isEnabled = activity.binding.webView.canGoForward()
        if (url == "about:blank") {
            // 返回主页上
            activity.binding.miniPlay.setFloatButtonVisible(false)
            activity.binding.ivWebSource.isEnabled = false
            activity.setHomepageMode(true)

        } else {
            activity.setHomepageMode(false)
            activity.binding.etUrl.setText(activity.binding.webView.url)
        }
        // Pull-to-refresh works only away from the blank page. A reload shows the floating button
        // again when media items are present.
        activity.binding.srlWeb.setEnableRefresh(url != "about:blank")
        if (isReload){
            activity.binding.miniPlay.setFloatButtonVisible(activity.viewModel.mediaItems.value.orEmpty().isNotEmpty())
        }
    }
}
