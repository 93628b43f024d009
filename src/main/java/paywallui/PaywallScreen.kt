package paywallui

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

/**
 * The paywall screen, written from its caller (SubscribeActivity): the plans of the config with
 * their store prices, the buy button, restore, terms and privacy, and close. While [offer] is set
 * the screen shows that one offer product instead, and closing it dismisses the offer.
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
    ) {
        // "highlight" counts plans from 1; the highlighted plan is selected first.
        val selected = remember(products.size) {
            mutableIntStateOf((config.main.highlight - 1).coerceIn(0, maxOf(products.size - 1, 0)))
        }
        val background = if (style == PaywallOptions.ROKU) Color(0xFF201A1E) else Color(0xFF26161F)
        val shown = if (offer != null) listOf(offer) else products
        Column(
            Modifier.fillMaxSize().background(background).verticalScroll(rememberScrollState()).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                Image(
                    painterResource(R.drawable.icon_close),
                    stringResource(R.string.common_close),
                    Modifier.size(28.dp).clickable(onClick = if (offer != null) onDismissOffer else onClose),
                )
            }
            Image(painterResource(R.drawable.icon_pro_vip), null, Modifier.size(72.dp))
            Text(
                stringResource(if (offer != null) R.string.paywall_offer_title else if (config.main.ui == ClickCallback.REMOVE_ADS) R.string.paywall_remove_ads_title else R.string.paywall_title),
                color = Color.White, fontSize = 22.sp, modifier = Modifier.padding(vertical = 16.dp),
            )
            shown.forEachIndexed { index, product ->
                val isSelected = offer != null || index == selected.intValue
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 6.dp)
                        .border(if (isSelected) 2.dp else 1.dp, if (isSelected) Color(0xFFFFC24A) else Color.Gray, RoundedCornerShape(12.dp))
                        .clickable { selected.intValue = index }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(periodLabel(product), color = Color.White, modifier = Modifier.weight(1f))
                    Text(product.storeInfo?.formattedPrice ?: "–", color = Color.White)
                }
            }
            // Without store prices (billing not ready) the products can be asked for again.
            if (shown.any { it.storeInfo == null }) {
                TextButton(onClick = onRetry) { Text(stringResource(R.string.paywall_retry), color = Color.White) }
            }
            Spacer(Modifier.height(16.dp))
            if (purchased) {
                Text(stringResource(R.string.paywall_purchased), color = Color.White)
            } else {
                val product = shown.getOrNull(if (offer != null) 0 else selected.intValue)
                Button(onClick = { product?.let(onPurchase) }, enabled = product != null, modifier = Modifier.fillMaxWidth()) {
                    Text(buttonLabel(config, product))
                }
            }
            Row(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                TextButton(onClick = onRestore) { Text(stringResource(R.string.restore_purchases), color = Color.LightGray, fontSize = 12.sp) }
                TextButton(onClick = onTerms) { Text(stringResource(R.string.terms_of_use), color = Color.LightGray, fontSize = 12.sp) }
                TextButton(onClick = onPrivacy) { Text(stringResource(R.string.privacy_policy), color = Color.LightGray, fontSize = 12.sp) }
            }
        }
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
    private fun buttonLabel(config: PaywallConfig, product: ConfiguredProduct?): String = when {
        config.main.trialText == ContentOptions.FREE_TRIAL && product?.storeInfo?.trialPeriod != null -> stringResource(R.string.paywall_free_trial)
        config.main.trialText == ContentOptions.PRICE && product?.storeInfo != null -> product.storeInfo.formattedPrice
        else -> stringResource(R.string.str_continue)
    }
}
