package paywallui

import androidx.compose.runtime.Composable
import paywall.ConfiguredProduct
import paywall.PaywallConfig
import paywallmodel.PaywallOptions

/**
 * The paywall screen under the name its caller (SubscribeActivity) uses: the page is
 * app.compose.lambda's PaywallScreen (PaywallComposablesKt), with the same arguments.
 */
object PaywallScreen {
    @Composable
    fun show(
        config: PaywallConfig,
        style: PaywallOptions,
        products: List<ConfiguredProduct>,
        purchased: Boolean,
        offer: ConfiguredProduct?,
        onClose: () -> Unit,
        onPurchase: (ConfiguredProduct) -> Unit,
        onRetry: () -> Unit,
        onRestore: () -> Unit,
        onTerms: () -> Unit,
        onPrivacy: () -> Unit,
        onDismissOffer: () -> Unit,
    ) = app.compose.lambda.PaywallScreen(
        config, style, products, purchased, offer, onClose, onPurchase, onRetry, onRestore, onTerms, onPrivacy, onDismissOffer,
    )
}
