/*
 * Mirrors the page's media list onto the source button and the floating mini-play button. Both
 * turn on only when the list is non-empty, and the label shows the first item's title or an empty
 * string.
 */
package app.cast2

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import remote.common.media.web.WebsiteMediaItem

class WebBrowseListObserver(private val activity: WebBrowseActivity) :
    Observer<List<WebsiteMediaItem>> {
    override fun onChanged(t: List<WebsiteMediaItem>) {
        // Lists that arrive while the homepage is visible change nothing.
        if (activity.binding.homepage.isVisible) return
        activity.binding.ivWebSource.isEnabled = t.isNotEmpty()
        activity.binding.miniPlay.setFloatButtonVisible(t.isNotEmpty())
        activity.binding.miniPlay.setFloatButtonContent(t.firstOrNull()?.title ?: "")
    }
}
