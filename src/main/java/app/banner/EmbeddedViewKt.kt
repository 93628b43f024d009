package app.banner

import android.content.Context
import android.view.ViewGroup
import app.cast.ui.AdViewBinder
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.NativeAdMediumView

@Composable
fun EmbeddedView(modifier: Modifier, nativeAd: NativeAd?) {
    // The factory is remembered once, so its view is built only on first composition.
    // FunctionSwitch case 11 (merged class app.dispatch4.FunctionSwitch, which waits):
    val factoryLambda = remember {
        { context: Context ->
            // The view's own init inflates its layout (the case's inflate, attached as its child).
            NativeAdMediumView(context, null).apply {
                setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }
    // The update callback is rebuilt whenever the ad instance changes
    val updateFn = remember(nativeAd) { AdViewBinder(nativeAd, 1) }
    androidx.compose.ui.viewinterop.AndroidView(factoryLambda, modifier, updateFn)
}
