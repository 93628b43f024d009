package tutorial

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ads.init.AdConfig2
import ads.init.PlayerType
import ads.init.PromoController
import ads.init.PromoManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.tutorial.TutorialPage
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.feature.tutorial.AppTutorial
import app.tutorial.TutorialNativeAdView
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import kotlinx.coroutines.delay
import nativeads.NativeAdSlot
import paywall.TutorialStyle
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Minimal piece of the tutorial's native-ad controller (owned by the ads work; the first commit
 * lacks the class): the tutorial with its native ad slot under it. The slot asks PromoController
 * for the tutorial's native ad while native ads and the network are on and the page is not the
 * rating page, and shows the ad it gets in the tutorial's own native view (TutorialNativeAdView).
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

    /** The native ad the slot shows, once PromoController handed one over. */
    val loadedAd = mutableStateOf<NativeAdContent?>(null)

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
        // The activity's isReadyForReview rule: no ad on the rating page.
        val wanted = proStateFlow.value && networkStateFlow.value && currentPage != TutorialPage.RATE
        LaunchedEffect(wanted) {
            // The activity enables the tutorial's promo slot once its window has focus, so the
            // request is asked once that gate lets it through.
            while (wanted && loadedAd.value == null) {
                if (PromoManager.canShow(PlayerType.TUTORIAL) && AdConfig2.isNetworkAvailableForAds()) {
                    PromoController.show(PlayerType.TUTORIAL) { loadedAd.value = it }
                    break
                }
                delay(1_000L)
            }
        }
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) {
                AppTutorial(currentPage = currentPage, onCloseClick = onCloseClick)
            }
            val ad = loadedAd.value
            if (wanted && ad != null) {
                AndroidView(
                    factory = { TutorialNativeAdView(activity as TutorialActivity, style) },
                    modifier = Modifier.fillMaxWidth().height(160.dp).padding(16.dp),
                    update = { view -> view.bindAd(ad) },
                )
            }
        }
    }
}
