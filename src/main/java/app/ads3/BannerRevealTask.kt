/*
 * Ends the loading sweep of a banner slot after a load succeeds. Under the view-state lock it
 * checks that the view is attached with no newer load pending, then hides the loading content on
 * the view's own thread.
 */
package app.ads3

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import touchpad.BannerHolder

class BannerRevealTask(
    private val session: BannerSession,
    private val adView: AdView,
    private val holder: BannerHolder
) : () -> Unit {
    override fun invoke() {
        val visible: Boolean
        synchronized(session.viewStates) {
            val entry = session.viewStates.entries[adView]
            visible = entry != null && entry.attached && entry.pending == null
        }

        if (visible) {
            val bannerView = holder.binding as BannerAdView
            // ViewPostTask (merged) case 1 ends the slot's loading sweep over the shown banner: un-merged here.
            bannerView.post { bannerView.binding.adLoading.hideContent() }
        }
    }
}
