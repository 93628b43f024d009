/*
 * Packs one of three deferred jobs, chosen by actionId, into a no-argument function with four
 * untyped arguments whose meaning depends on the job. Calling it casts each argument to the type
 * its job expects, so a wrong or null argument throws when invoked, not when constructed.
 */
package app.cast.browse

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import ads.banner.check.BannerAdHolder
import app.ads.banner.BannerAdLoader
import cast.stats.CastEventType
import app.functions.ButtonContent
import app.ui.MultiCallback
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.chartboost.sdk.impl.bi
import com.chartboost.sdk.impl.nk
import com.chartboost.sdk.impl.p8
import com.chartboost.sdk.impl.pk
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import java.lang.ref.WeakReference

class DeferredAction(
    val receiver: Any?,
    val secondArg: Any?,
    val actionId: Int,
    val thirdArg: Any?,
    val fourthArg: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Id 0 and any id other than 1 return Unit; id 1 returns whatever pk.a returns.
        when (actionId) {
            0 -> {
                // Both references are weak, so holding this action does not keep the activity or
                // view reachable; a cleared reference skips the launch without error.
                val host = (receiver as WeakReference<*>).get() as FragmentActivity?
                val view = (secondArg as WeakReference<*>).get() as View?
                if (host != null && view != null) {
                    val fragment = thirdArg as CastFragment
                    // Only launch while the fragment is still attached to the same, live activity and view.
                    if (fragment.activity === host && fragment.view === view && !host.isFinishing && !host.isDestroyed) {
                        val launcher = fragment.launchActivityResult
                        val intent = Intent(host, MediaBrowseActivity::class.java)
                        intent.putExtra("MEDIA_TYPE", fourthArg as CastEventType)
                        launcher.launch(intent)
                    }
                }
                return Unit
            }

            1 -> {
                return pk.a(receiver as ButtonContent, secondArg as nk, thirdArg as bi, fourthArg as p8)
            }

            else -> {
                // The banner update is posted only when the holder's cache matches this exact ad
                // view and load request; otherwise nothing happens.
                if ((receiver as BannerAdHolder).viewCache.matches(secondArg as AdView, thirdArg as BannerAdLoader.LoadRequest)) {
                    (fourthArg as MultiCallback).postBannerUpdate()
                }
                return Unit
            }
        }
    }
}
