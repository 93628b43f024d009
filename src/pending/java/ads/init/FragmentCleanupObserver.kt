package ads.init

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observer that clears InterstitialAdManager's state when the tracked host is destroyed
 */
class FragmentCleanupObserver(@JvmField val fragment: FragmentActivity) : 
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Identity check, so destroying an older host leaves a newer host's stored state
        // untouched.
        if (InterstitialAdManager.activity === fragment) {
            InterstitialAdManager.activity = null
            InterstitialAdManager.adShowing = false
            InterstitialAdManager.dismissCallback = null
            InterstitialAdManager.pendingAction = null
        }
    }
}
