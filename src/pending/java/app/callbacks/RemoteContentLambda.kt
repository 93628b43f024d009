@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.callbacks



import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import app.core2.ActionDispatcher2
import app.crypto.serialization2.LambdaAdapter
import app.measure.SizeLimits
import app.node.MeasureTarget
import app.remote.state.DimenHelper
import app.touchpad.TouchPadController
import app.views.ViewFactory
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment

/**
 * Mode 0 measures and places content at the stored size. Mode 1 hosts a view built for the
 * touchpad controller. Any other mode shows the native or banner ad for the fragment.
 */
class RemoteContentLambda(
    val mode: Int,
    val captured: Any?,
) : (Any?, Any?, Any?) -> Any? {
  override operator fun invoke(
    arg0: Any?,
    arg1: Any?,
    arg2: Any?,
  ): Any? {
    when(mode) {
      0 -> {
        val scope = arg0 as androidx.compose.ui.layout.MeasureScope
        val measurable = arg1 as MeasureTarget
        val constraints = arg2 as SizeLimits
        // Stored size (width in the high 32 bits, height in the low 32 bits), kept within the incoming limits
        val size = (captured as ShellLayoutState).tracker
        val limits = constraints.value
        val minWidth = SizeLimits.minWidth(limits)
        val value = constraints.value
        // Example: with tracker = (300L shl 32) or 120, width limits 0..200 and height limits
        // 100..400, the content is measured at 200 x 120.
        val placeable = measurable.measure(SizeLimits.copyDefault(limits,
            (size shr 32).toInt().coerceIn(minWidth, SizeLimits.maxWidth(value)), 0,
            (size and 0xffffffffL).toInt().coerceIn(SizeLimits.minHeight(value), SizeLimits.maxHeight(value)), 0, 10))
        val width = placeable.Oooo00o_3
        val height = placeable.Oooo0
        val placement = BorderModifierNode(3, placeable)
        return scope.o000OO0O(width, height, emptyMap(), placement)
      }

      1 -> {
        val composer = arg1 as androidx.compose.runtime.Composer
        val changed = arg2 as Int
        // The body runs only when OooOOo0 accepts the changed flags. Otherwise OooOooo is called
        // instead.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          val modifier = androidx.compose.ui.Modifier.fillMaxSize(1.0.toFloat())
          val controller = captured as TouchPadController
          val invalid: Boolean = composer.changedInstance(controller)
          var factory: Any? = composer.rememberedValue()
          // A new factory is made and stored through OooOOo only when OooOoO0 reports the captured
          // value as changed or the read value is the OooO00o marker. Otherwise the stored factory
          // is reused, and the view is not rebuilt on every pass.
          if (invalid || factory === androidx.compose.runtime.Composer.Empty) {
            factory = ViewFactory(3, controller)
            composer.updateRememberedValue(factory)
          }
          androidx.compose.ui.viewinterop.AndroidView(factory as (Any?) -> Any?, modifier, null)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      else -> {
        val composer = arg1 as androidx.compose.runtime.Composer
        val changed = arg2 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          val fragment = captured as RemoteFragment
          // The native ad takes precedence over the banner. When neither flag is set, an empty
          // branch still opens and closes.
          if (fragment.uiState.showNativeAd) {
            // Every Oooo0o0 call here is closed by a matching Oooo000, including the empty
            // branches, so the nesting stays balanced on every path.
            composer.startReplaceGroup(612938428)
            val nativeAd: BannerNativeAd? = fragment.nativeAd
            // A missing ad still opens and closes its own branch, so the structure has the same
            // shape whether or not the ad exists.
            if (nativeAd == null) {
              composer.startReplaceGroup(1821222085)
              composer.endReplaceGroup()
            } else {
              composer.startReplaceGroup(1821222086)
              val invalid: Boolean = composer.changedInstance(nativeAd)
              var factory: Any? = composer.rememberedValue()
              if (invalid || factory === androidx.compose.runtime.Composer.Empty) {
                factory = LambdaAdapter(7, nativeAd)
                composer.updateRememberedValue(factory)
              }
              androidx.compose.ui.viewinterop.AndroidView(factory as (Any?) -> Any?, (import androidx.compose.foundation.layout.fillMaxWidth
(androidx.compose.ui.Modifier.fillMaxWidth(1.0.toFloat())).padding(start = androidx.compose.ui.unit.Dp(DimenHelper.dimension(R.dimen.dp_18, composer)), end = androidx.compose.ui.unit.Dp(DimenHelper.dimension(R.dimen.dp_18, composer)), bottom = androidx.compose.ui.unit.Dp(DimenHelper.dimension(R.dimen.dp_5, composer)))).height(androidx.compose.ui.unit.Dp(DimenHelper.dimension(R.dimen.dp_70, composer))), null)
              composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
          } else if (fragment.uiState.showBannerAd) {
            composer.startReplaceGroup(612964447)
            val bannerAdView: BannerAdView? = fragment.bannerAdView
            if (bannerAdView == null) {
              composer.startReplaceGroup(1822028674)
              composer.endReplaceGroup()
            } else {
              composer.startReplaceGroup(1822028675)
              val invalid: Boolean = composer.changedInstance(bannerAdView)
              var factory: Any? = composer.rememberedValue()
              if (invalid || factory === androidx.compose.runtime.Composer.Empty) {
                factory = ActionDispatcher2(7, bannerAdView)
                composer.updateRememberedValue(factory)
              }
              androidx.compose.ui.viewinterop.AndroidView(factory as (Any?) -> Any?, ((androidx.compose.ui.Modifier.fillMaxWidth(1.0.toFloat())).padding(top = androidx.compose.ui.unit.Dp(DimenHelper.dimension(R.dimen.dp_10, composer)))).heightIn(androidx.compose.ui.unit.Dp(DimenHelper.dimension(R.dimen.banner_ad_slot_height, composer)), androidx.compose.ui.unit.Dp(Float.NaN)), null)
              composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
          } else {
            composer.startReplaceGroup(1822531123)
            composer.endReplaceGroup()
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
