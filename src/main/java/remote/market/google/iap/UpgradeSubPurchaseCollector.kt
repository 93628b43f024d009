/*
 * On each emission, forwards to the wrapped collector the first tracked purchase in skuPurchaseMap
 * whose state is purchased and acknowledged, or null when none matches.
 */
package remote.market.google.iap

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

internal class UpgradeSubPurchaseCollector(
    private val controller: BillingController,
    private val flow: FlowCollector<Purchase?>,
) : FlowCollector<List<Purchase>> {
    override suspend fun emit(value: List<Purchase>) {
        flow.emit(
            controller.skuPurchaseMap.values.find {
                controller.getSkuState(it) == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
            },
        )
    }
}
