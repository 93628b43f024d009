package tutorial

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.tutorial.TutorialPage
import com.dalvevan.lg.remote.feature.tutorial.AppTutorial
import nativeads.NativeAdSlot
import paywall.TutorialStyle
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Minimal piece of the tutorial's native-ad controller (owned by the ads work): the tutorial with
 * its ad slot. The ads SDK is not served, so the loader loads nothing, no ad fills the view, and
 * the slot shows the tutorial alone.
 */
class TutorialNativeAdController(val activity: Activity, val style: TutorialStyle) {
    class AdLoader {
        @Volatile var running = true
        fun stop() { running = false }
    }

    /** The state a native ad view keeps for its ad (the SDK's delegate names). */
    class Delegate {
        val d = AtomicBoolean(false)
        var i: Any? = null
        var b: ViewGroup? = null
        var c: ViewGroup? = null
        val h = HashMap<String, View>()
        var e: Any? = null
        var g: Any? = null

        /** Detaches [ad] from the view. */
        fun c(ad: Any) {
            if (i === ad) i = null
        }
    }

    class AdView {
        val delegate = Delegate()
    }

    class NativeAd {
        fun destroy() {}
    }

    val adLoader = AdLoader()
    val adView = AdView()
    var nativeAd: NativeAd? = null

    @Composable
    fun TutorialAd(
        style: TutorialStyle,
        currentPage: TutorialPage,
        proStateFlow: MutableState<Boolean>,
        networkStateFlow: MutableState<Boolean>,
        nativeCoordinator: TutorialNativeCoordinator<NativeAdSlot>,
        isPrompterVisible: MutableState<Boolean>,
        isPending: Boolean,
        onPendingStateChange: (Boolean) -> Unit,
        onCloseClick: () -> Unit,
    ) {
        AppTutorial(currentPage = currentPage, onCloseClick = onCloseClick)
    }
}
