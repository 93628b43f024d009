/*
 * Drives the page-load progress bar from WebView progress. Values below 100 set the bar and show
 * it, and 100 hides it.
 */
package app.cast2

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity

/**
 * 加载进度条
 */
class WebProgressChromeClient(private val activity: WebBrowseActivity): WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.binding.webProgressBar.let {
            // At 100 the bar is hidden, but its progress value is not reset.
            if (newProgress < 100) {
                it.setProgress(newProgress)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE

            }
        }
    }
}
