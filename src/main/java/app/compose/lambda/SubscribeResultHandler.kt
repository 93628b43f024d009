/*
 * Handles the subscription screen's returned result: it tears down this launch's observer and
 * token, then may show one interstitial ad chosen from the entry state, the flags, the result code
 * and the purchase status.
 */
package app.compose.lambda

import ads.init.AdPlacement
import ads.init.InterstitialAdManager
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.core.util.Consumer
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivityObserver
import paywall.CastDeviceRegistry
import subscription.SubscribeSource as ConnectionState

/**
 * 处理活动结果，根据支付状态和CastDeviceRegistry.isPurchased决定是否显示广告。
 */
class SubscribeResultHandler(
    val activity: FragmentActivity,
    val observer: SubscribeActivityObserver,
    val launchToken: Any,
    val entryState: ConnectionState,
    val isPro: Boolean,
    val isConnected: Boolean
) : Consumer<ActivityResult> {
    override fun accept(result: ActivityResult) {
        activity.lifecycle.removeObserver(observer)
        // An identity check, so a newer launch that has already replaced the token keeps it.
        if (SubscribeActivity.activeLaunchToken === launchToken) {
            SubscribeActivity.activeLaunchToken = null
        }

        // RESULT_FIRST_USER ends handling after cleanup, with no ad.
        if (result.resultCode == Activity.RESULT_FIRST_USER) {
            return
        }

        val suppressForRecentRegistry = CastDeviceRegistry.isPurchased()
        // Both branches need a non-OK result and no purchase; for example, entry Connected with
        // isPro false and isConnected true gives Connected, while any entry other than Connected
        // or OpenApp gives Pro only when isPro is set.
        val placement = when {
            entryState == ConnectionState.Connected &&
                result.resultCode != Activity.RESULT_OK && !suppressForRecentRegistry ->
                if (isPro) AdPlacement.Pro
                else if (isConnected) AdPlacement.Connected
                else null

            isPro && entryState != ConnectionState.OpenApp &&
                result.resultCode != Activity.RESULT_OK && !suppressForRecentRegistry -> AdPlacement.Pro

            else -> null
        }
        placement?.let { InterstitialAdManager.showAd(activity, it, null) }
    }
}
