package app.settings.ui

import ads.init.AdConfig2
import ads.init.RecommendAppItem
import app.banner.BannerAdSetting
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import androidx.compose.runtime.remember
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import app.cast.devices.ConnectedDeviceHolder
import app.billing.CastListeners
import app.promo.SettingsUiState
import app.ui4.AppUtils
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.common.view.RateUsDialog

/**
 * The Settings tab: the Pro entry (or the subscription group for a paid user), the connected TV
 * with disconnect, rate us, feedback, privacy policy and terms, the recommended apps and the
 * version. Rows that the state hides are left out.
 */
@Composable
fun SettingsScreen(
    uiState: SettingsUiState,
    onSubscribe: () -> Unit,
    onMyAccount: () -> Unit,
    onFeedback: () -> Unit,
    onExternalApp: (RecommendAppItem) -> Unit,
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Each new scrollToTopKey scrolls the scene back to its start.
    LaunchedEffect(uiState.scrollToTopKey) { settingsSceneEffect(scrollState) }
    Column(Modifier.fillMaxSize().verticalScroll(scrollState).padding(16.dp)) {
        if (uiState.showUpgrade) {
            Row(Modifier.fillMaxWidth().clickable(onClick = onSubscribe).padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically) { PromoCardContent() }
        }
        if (uiState.showProCard) {
            Image(painterResource(uiState.upgradeIconRes), null, Modifier.size(30.dp))
        }
        if (uiState.showInAppCard) {
            SettingsGroupContent(onSubscribe, uiState, onRestore = { CastListeners.requestStatus(true) })
        }
        if (uiState.showDisconnect) {
            ConnectedDeviceHolder.getConnectedDeviceIfConnected()?.let { Text(it.name, Modifier.padding(vertical = 8.dp)) }
            SettingsTextItem(stringResource(R.string.disconnect_the_device), onMyAccount)
        }
        RateUsGroupContent(onRateClick = {
            (context as? FragmentActivity)?.let { RateUsDialog().show(it.supportFragmentManager, "RateUsDialog") }
        })
        SettingsTextItem(stringResource(R.string.contact_us), onFeedback)
        SettingsTextItem(stringResource(R.string.privacy_policy)) { AppUtils.openUrl(context, PRIVACY_POLICY_URL) }
        SettingsTextItem(stringResource(R.string.terms_of_use)) { AppUtils.openUrl(context, TERMS_OF_USE_URL) }
        for (app in uiState.recommendations) {
            SettingsIconItem(app.icon, app.title) { onExternalApp(app) }
        }
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        Text(stringResource(R.string.version_name, version ?: ""), Modifier.padding(vertical = 12.dp))
        // The native slot the state computes; the update block binds each newly loaded ad to the
        // same view.
        if (uiState.showNativeAd) {
            AndroidView(
                factory = { ctx -> LargeNativeAd(ctx, null) },
                modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)
            ) {
                uiState.nativeAd?.let { ad -> (it as LargeNativeAd).setNativeAd(ad) }
            }
        }
        // The banner slot the state computes; each new bannerRefreshState loads it again.
        if (uiState.showBannerAd) {
            val bannerView = remember { BannerAdView(context) }
            BannerAdSetting(Modifier, AdConfig2.settingsAd.value, uiState.bannerRefreshState, bannerView)
        }
    }
}

const val PRIVACY_POLICY_URL = "https://vendor.example/privacy"
const val TERMS_OF_USE_URL = "https://vendor.example/terms"

/** A settings row: a 24dp icon and its title; the whole row is the click target. */
@Composable
internal fun SettingsIconItem(icon: Int, title: Int, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(icon), null, Modifier.size(24.dp))
        Text(stringResource(title), Modifier.padding(start = 12.dp))
    }
}

@Composable
internal fun SettingsTextItem(title: String, onClick: () -> Unit) {
    Text(title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp))
}

@Composable
internal fun SettingsDivider() {
    HorizontalDivider()
}

/** The restore row; while a restore runs it says so and takes no clicks. */
@Composable
internal fun RestoreItem(isRestoring: Boolean, onRestore: () -> Unit) {
    if (isRestoring) {
        Text(stringResource(R.string.restoring_subscriptions), Modifier.padding(vertical = 12.dp))
    } else {
        SettingsTextItem(stringResource(R.string.restore_purchases), onRestore)
    }
}
