/*
 * Holds an integer switch and one untyped target, and on invoke casts the target to the type that
 * switch expects and runs one action on it, returning that action's value or Unit. Cases range
 * from state queries (whether a transition is still running, a scroll position, playback state) to
 * lifecycle-gated reloads, view-model lookup and one-shot request handling. The caller must pair
 * each switchId with a target of the matching type, or the cast throws ClassCastException. Nothing
 * is stored between calls, so the same instance may be invoked repeatedly.
 */
package app.dispatch4

import android.graphics.Shader
import android.view.inputmethod.BaseInputConnection
import androidx.lifecycle.ViewModelProvider
import browser.UrlOpener
import app.cast.browse.VideoMiniPlayViewModel
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.common.view.InputSelectDialog
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.hl
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.m3
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import com.inmobi.media.Rk
import com.inmobi.media.Xn
import com.inmobi.media.vf
import input.InputViewHost
import media.PlaybackHolder
import platform.PlaybackSession
import app.text.ShaderSpan
import widgets.ScrollNode

class ViewActionInvoker(@JvmField val switchId: Int, @JvmField val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (switchId) {
            0 -> {
                val transition = target as Transition<*>
                // A transition counts as running if any of three holds: the target state differs
                // from the current state, a start time has been recorded (anything other than
                // Long.MIN_VALUE), or it is seeking.
                return transition.targetState != transition.transitionState.currentState ||
                    transition.startTimeNanos != Long.MIN_VALUE ||
                    transition.isSeeking
            }
            1 -> {
                (target as Function0<*>).invoke()
                return Unit
            }
            2 -> return (target as ScrollNode).scrollState.value.toFloat()
            // Returns the target as is, so the invoker can act as a fixed-value supplier.
            3 -> return target
            4 -> {
                (target as PlaybackSession).onStop()
                return Unit
            }
            5 -> return (target as PlaybackHolder).state.current()
            // The false argument makes this a connection that is not a full editor.
            6 -> return BaseInputConnection((target as InputViewHost).view, false)
            7 -> return InputSelectDialog.InputItemAdapter(R.layout.view_input_item, (target as InputSelectDialog).inputs)
            8 -> {
                val span = target as ShaderSpan
                // Stays null, and null is returned, when the size is unspecified or empty; a
                // shader is only built for a real, non-empty size.
                var shader: Shader? = null
                // 9205357640488583168L is the packed form of an unspecified size
                if (span.size.value.packedValue != 9205357640488583168L) {
                    if (!span.size.value.isEmpty()) {
                        shader = span.brush.createShader(span.size.value)
                    }
                }
                return shader
            }
            9 -> {
                val fragment = target as CastFragment
                // The reload is skipped unless the fragment is resumed, so invoking this in the
                // background does nothing.
                if (fragment.isResumed) {
                    fragment.reload()
                }
                return Unit
            }
            10 -> {
                val activity = target as MediaBrowseActivity
                // Work on a destroyed activity is skipped; the same guard appears in case 12.
                if (!activity.isDestroyed) {
                    activity.loadMedia()
                }
                return Unit
            }
            11 -> {
                val fragment = target as VideoMiniPlayFragment
                // ViewModelProvider keys the model by class within the fragment's store, so
                // repeated calls return the same instance while that store lives.
                return ViewModelProvider.create(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory,
                    fragment.defaultViewModelCreationExtras
                )[VideoMiniPlayViewModel::class]
            }
            12 -> {
                val activity = target as WebBrowseActivity
                if (!activity.isDestroyed) {
                    activity.reloadPage()
                }
                return Unit
            }
            13 -> {
                val fragment = target as AppsFragment
                if (fragment.isResumed) {
                    fragment.loadApps()
                }
                return Unit
            }
            14 -> {
                UrlOpener.open(target as SubscribeActivity, "https://legal.example/terms")
                return Unit
            }
            // Cases 15 to 22 and 25 to 27 pass the target to a static on its own class and return
            // whatever it gives back.
            15 -> return bl.q(target as bl)
            16 -> return f6.f(target as f6)
            17 -> return l0.a(target as l0)
            18 -> return m3.a(target as hl)
            19 -> return n1.f(target as n1)
            20 -> return od.f(target as od)
            21 -> return s1.m(target as s1)
            22 -> return EmbeddedBrowserActivity.d(target as EmbeddedBrowserActivity)
            23 -> {
                val activity = target as MainActivity
                // The request is read once, handled if present, then cleared either way, so a
                // later invocation will not handle the same request again.
                val request = activity.pendingRequest
                if (request != null) {
                    activity.handleRequest(request)
                }
                activity.pendingRequest = null
                return Unit
            }
            24 -> {
                (target as SettingsFragment).refreshState()
                return Unit
            }
            25 -> return Rk.e(target as Rk)
            26 -> return Xn.i(target as Xn)
            // Any switchId not matched above, negative ones included, lands in the else branch.
            27 -> return com.inmobi.media.n1.d(target as com.inmobi.media.n1)
            else -> return vf.g(target as vf)
        }
    }
}
