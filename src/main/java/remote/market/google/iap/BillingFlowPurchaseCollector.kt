/*
 * Turns a purchase received from a flow into subscription-update parameters on the shared
 * BillingFlowParams builder. It sets the purchase's token as the old purchase token, so a later
 * billing flow built from that builder updates that purchase. A null purchase leaves the builder
 * unchanged.
 */
package remote.market.google.iap

import android.text.TextUtils
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

internal class BillingFlowPurchaseCollector(
    private val paramsBuilder: BillingFlowParams.Builder,
) : FlowCollector<Purchase?> {
    override suspend fun emit(purchase: Purchase?) {
        if (purchase == null) {
            return
        }
        val oldToken = purchase.purchaseToken
        val oldTokenEmpty = TextUtils.isEmpty(oldToken)
        // No original external transaction id is ever supplied here.
        val extIdEmpty = TextUtils.isEmpty(null)
        // Because extIdEmpty is always true, a non-empty token takes the update branch, while an
        // empty or null token ends at the last throw.
        if (!oldTokenEmpty || !extIdEmpty) {
            if (oldTokenEmpty || extIdEmpty) {
                val oldInfo = BillingFlowParams.SubscriptionUpdateParams.newBuilder().apply {
                    setOldPurchaseToken(oldToken)
                }
                paramsBuilder.setSubscriptionUpdateParams(oldInfo.build())
                return
            }
            throw IllegalArgumentException(
                "Please provide Old SKU purchase information" +
                    "(token/id) or original external transaction id, not both.",
            )
        }
        throw IllegalArgumentException(
            "Old SKU purchase information(token/id) or original external transaction id must be provided.",
        )
    }
}
