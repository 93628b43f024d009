/*
 * Shows an app open ad with an Activity context where possible. A non-Activity context is swapped
 * for the tracker's current activity if there is one, and is kept otherwise.
 */
package dramerex

import android.app.Activity
import android.content.Context

class AppOpenAdPresenter(
    private val adapter: AppOpenAdapterWrapper,
    private val owner: AppOpenAdController
) : ShowableAd {

    override fun showAd(context: Context) {
        var targetContext: Context = context
        if (context !is Activity) {
            val activity = owner.activityTracker.currentActivity()
            if (activity != null) {
                targetContext = activity
            }
        }

        // Locking on the adapter makes concurrent show calls on the same adapter run one at a
        // time.
        synchronized(adapter) {
            adapter.appOpenAd.showAd(targetContext)
        }
    }
}
