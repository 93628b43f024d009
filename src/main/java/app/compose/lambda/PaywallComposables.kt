package app.compose.lambda

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R
import paywall.ClickCallback
import paywall.ConfiguredProduct
import paywall.ContentOptions
import paywall.PaywallConfig
import paywall.SubscriptionPeriod
import paywallmodel.PaywallOptions

/*
 * The paywall composables (PaywallComposablesKt), written from the restart lambdas of this package
 * that replay them and from the paywall's caller (SubscribeActivity through paywallui.PaywallScreen):
 * the page, its scrolling plans, the offer, the remove-ads section, a plan row, the close button,
 * the footer links, the benefit and header rows and the price-loading indicator.
 */

/**
 * The paywall page: the plans of the config with their store prices, the buy button, restore,
 * terms and privacy, and close. While [offer] is set the page shows that one offer product
 * instead, and closing it dismisses the offer.
 */
@Composable
fun PaywallScreen(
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
) {
    val background = if (style == PaywallOptions.ROKU) Color(0xFF201A1E) else Color(0xFF26161F)
    Column(Modifier.fillMaxSize().background(background)) {
        Column(Modifier.weight(1f)) {
            if (offer != null) {
                OfferPopup(offer, config.main.ui, style, onPurchase, onDismissOffer)
            } else {
                PaywallScrollContent(config, style, products, purchased, onClose, onPurchase, onRetry, onTerms, onPrivacy)
            }
        }
        Row(Modifier.fillMaxWidth().padding(bottom = 12.dp), horizontalArrangement = Arrangement.Center) {
            FooterLink(R.string.restore_purchases, onRestore)
        }
    }
}

/** The main page: header, benefits, the plans (or the remove-ads product), the buy button, terms and privacy. */
@Composable
fun PaywallScrollContent(
    config: PaywallConfig,
    style: PaywallOptions,
    products: List<ConfiguredProduct>,
    purchased: Boolean,
    onClose: () -> Unit,
    onPurchase: (ConfiguredProduct) -> Unit,
    onRetry: () -> Unit,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
) {
    // "highlight" counts plans from 1; the highlighted plan is selected first.
    val selected = remember(products.size) {
        mutableIntStateOf((config.main.highlight - 1).coerceIn(0, maxOf(products.size - 1, 0)))
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) { CloseButton(28, onClick = onClose) }
        if (config.main.ui == ClickCallback.REMOVE_ADS) {
            val product = products.firstOrNull()
            if (product != null) LifetimeUpgradeSection(product, onRetry, onPurchase)
        } else {
            FeatureTip(R.drawable.icon_pro_vip, R.string.paywall_title)
            BenefitItem(R.drawable.icon_vip_small, R.string.unlock_all_feature)
            BenefitItem(R.drawable.icon_vip_small, R.string.remove_ads_amp_unlimited_feature)
            products.forEachIndexed { index, product ->
                PurchaseOption(product, index == selected.intValue, config.main.trialText ?: ContentOptions.CONTINUE, style) {
                    selected.intValue = index
                }
            }
            // Without store prices (billing not ready) the products can be asked for again.
            if (products.any { it.storeInfo == null }) {
                TextButton(onClick = onRetry) { Text(stringResource(R.string.paywall_retry), color = Color.White) }
            }
            Spacer(Modifier.height(16.dp))
            if (purchased) {
                Text(stringResource(R.string.paywall_purchased), color = Color.White)
            } else {
                val product = products.getOrNull(selected.intValue)
                Button(onClick = { product?.let(onPurchase) }, enabled = product != null, modifier = Modifier.fillMaxWidth()) {
                    Text(buttonLabel(config, product))
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            FooterLink(R.string.terms_of_use, onTerms)
            FooterLink(R.string.privacy_policy, onPrivacy)
        }
    }
}

/** The offer: its one product, bought with the button; closing it dismisses the offer. */
@Composable
fun OfferPopup(
    offer: ConfiguredProduct,
    ui: ClickCallback,
    style: PaywallOptions,
    onPurchase: (ConfiguredProduct) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) { CloseButton(28, onClick = onDismiss) }
        FeatureTip(R.drawable.icon_pro_vip, if (ui == ClickCallback.REMOVE_ADS) R.string.paywall_remove_ads_title else R.string.paywall_offer_title)
        PurchaseOption(offer, true, ContentOptions.PRICE, style) {}
        Spacer(Modifier.height(16.dp))
        Button(onClick = { onPurchase(offer) }, enabled = offer.storeInfo != null, modifier = Modifier.fillMaxWidth()) {
            Text(offer.storeInfo?.formattedPrice ?: stringResource(R.string.str_continue))
        }
    }
}

/** The remove-ads page ("ui": remove_ads): its one lifetime product and the buy button; without a price, retry. */
@Composable
fun LifetimeUpgradeSection(product: ConfiguredProduct, onRetry: () -> Unit, onPurchase: (ConfiguredProduct) -> Unit) {
    FeatureTip(R.drawable.icon_pro_vip, R.string.paywall_remove_ads_title)
    BenefitItem(R.drawable.icon_vip_small, R.string.no_ads_setting)
    val info = product.storeInfo
    if (info == null) {
        LoadingIndicator(Modifier.padding(8.dp))
        TextButton(onClick = onRetry) { Text(stringResource(R.string.paywall_retry), color = Color.White) }
    } else {
        Button(onClick = { onPurchase(product) }, modifier = Modifier.fillMaxWidth()) {
            Text(info.formattedPrice)
        }
    }
}

/** A plan row: its period and its store price (a spinner while the price is not known); a tap selects it. */
@Composable
fun PurchaseOption(
    product: ConfiguredProduct,
    selected: Boolean,
    trialText: ContentOptions,
    style: PaywallOptions,
    onSelect: (ConfiguredProduct) -> Unit,
) {
    val accent = if (style == PaywallOptions.ROKU) Color(0xFF9E7BFF) else Color(0xFFFFC24A)
    Row(
        Modifier.fillMaxWidth().padding(vertical = 6.dp)
            .border(if (selected) 2.dp else 1.dp, if (selected) accent else Color.Gray, RoundedCornerShape(12.dp))
            .clickable { onSelect(product) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            Text(periodLabel(product), color = Color.White)
            if (trialText == ContentOptions.FREE_TRIAL && product.storeInfo?.trialPeriod != null) {
                Text(stringResource(R.string.paywall_free_trial), color = accent, fontSize = 12.sp)
            }
        }
        val info = product.storeInfo
        if (info != null) Text(info.formattedPrice, color = Color.White) else LoadingIndicator(Modifier.size(20.dp))
    }
}

/** The close icon, [size] dp square. */
@Composable
fun CloseButton(size: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Image(
        painterResource(R.drawable.icon_close),
        stringResource(R.string.common_close),
        modifier.size(size.dp).clickable(onClick = onClick),
    )
}

/** A small text link of the footer (restore, terms, privacy). */
@Composable
fun FooterLink(textRes: Int, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(textRes), color = Color.LightGray, fontSize = 12.sp) }
}

/** A benefit line: a small icon and its text. */
@Composable
fun BenefitItem(iconRes: Int, textRes: Int) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(iconRes), null, Modifier.size(18.dp))
        Text(stringResource(textRes), color = Color.White, modifier = Modifier.padding(start = 8.dp))
    }
}

/** The page's header: the large icon and the title. */
@Composable
fun FeatureTip(iconRes: Int, titleRes: Int) {
    Image(painterResource(iconRes), null, Modifier.size(72.dp))
    Text(stringResource(titleRes), color = Color.White, fontSize = 22.sp, modifier = Modifier.padding(vertical = 16.dp))
}

/** The spinner shown while a store price is not known. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
}

@Composable
private fun periodLabel(product: ConfiguredProduct): String = stringResource(
    when (SubscriptionPeriod.fromCode(product.code)) {
        SubscriptionPeriod.WEEKLY -> R.string.paywall_weekly
        SubscriptionPeriod.MONTHLY -> R.string.paywall_monthly
        SubscriptionPeriod.ANNUAL -> R.string.paywall_annual
        else -> R.string.lifetime
    }
)

/** The buy button's text, from the config's "trial_text": free trial, the price, or continue. */
@Composable
private fun buttonLabel(config: PaywallConfig, product: ConfiguredProduct?): String {
    val info = product?.storeInfo
    return when {
        config.main.trialText == ContentOptions.FREE_TRIAL && info?.trialPeriod != null -> stringResource(R.string.paywall_free_trial)
        config.main.trialText == ContentOptions.PRICE && info != null -> info.formattedPrice
        else -> stringResource(R.string.str_continue)
    }
}
