/*
 * Runs one of 23 branches behind a single Function0: kind, fixed at construction, picks a branch
 * in invoke, and target is cast to the type that branch needs. A kind paired with a target of
 * another type fails with ClassCastException only when invoked. Each branch returns its own value,
 * or Unit where it only acts, so callers receive Any?.
 */
package app.callbacks

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.os.Build
import android.util.Log
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.f4
import com.chartboost.sdk.impl.he
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.uj
import com.chartboost.sdk.impl.w0
import com.chartboost.sdk.impl.y3
import com.common.infrared.InfraredDatabase
import com.inmobi.media.Ld
import com.inmobi.media.Oa
import com.inmobi.media.Rk
import com.inmobi.media.Xn
import compat.ActivityOptionsHelper
import app.callbacks.Offset
import links.ActorsDialogFacade
import observable.ValueSource
import widget.ControllerHost

/** Desugared-lambda callbacks (kind selects the action). */
class ActionDispatcher2(val kind: Int, val target: Any) : Function0<Any?> {
    /**
     * The suppression covers the generic cast to Lazy<Nothing> in kind 13, which checks only that
     * target is a Lazy.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> (target as TextFieldState).layoutResult()
        1 -> (target as RemoteAction).actionIntent.let { intent ->
            if (Build.VERSION.SDK_INT >= 34) {
                // From API 34 the intent is sent with options from ActivityOptionsHelper, and a
                // cancelled intent is only logged; on older versions send() is called bare and a
                // CanceledException reaches the caller.
                try { intent.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle()) }
                catch (e: PendingIntent.CanceledException) { Log.e("TextClassification", "error sending pendingIntent: $intent error: $e") }
            } else { intent.send() }
            Unit
        }
        2 -> {
            (target as ControllerHost).controller.setActive(true)
            true
        }
        3 -> { val p = (target as ValueSource<*>).value as Offset
               // Returns a new Offset built from the stored packed value; the source must hold an
               // Offset.
               Offset(p.packedValue) }
        4 -> run { val f = target as VideoMiniPlayFragment
               // Subscribes only while the fragment is resumed; otherwise nothing happens.
               if (f.isResumed) f.subscribeToPlayerUpdates()
               Unit }
        5 -> {
            (target as WebBrowseActivity).miniPlayEnabled = false
            Unit
        }
        6 -> run { val f = target as WebMiniPlayFragment
               if (f.isResumed) f.bindCastListener()
               Unit }
        // Builds a fresh banner view on every call, with no attribute set, whose ad is not
        // destroyed when it is detached.
        7 -> BannerAdView(target as Context, null).apply { destroyAdWhenDetachedFromWindow = false }
        8 -> run { val c = (target as SettingsFragment).requireContext()
               ActorsDialogFacade.openUrl(c, "https://support.example/faq/remote")
               Unit }
        9 -> (target as MainActivity).holder
        // Kinds 10 to 17 and 19 to 21 pass the cast target to a static function of an imported
        // class and return its result; any kind not matched, including negatives, takes the final
        // Xn branch.
        10 -> f4.a(target as f4)
        11 -> he.a(target as he)
        12 -> l0.d(target as l0)
        13 -> ni.a(target as Lazy<Nothing>)
        14 -> s1.h(target as s1)
        15 -> uj.a(target as bl)
        16 -> w0.d(target as w0)
        17 -> y3.a(target as y3)
        18 -> (target as InfraredDatabase).getDecodeRemoteDao()
        19 -> Ld.d(target as Ld)
        20 -> Oa.a(target as Oa)
        21 -> Rk.s(target as Rk)
        else -> Xn.o(target as Xn)
    }
}
