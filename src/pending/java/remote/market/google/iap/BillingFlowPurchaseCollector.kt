package remote.market.google.iap

import android.text.TextUtils
import billing.PurchaseFlowParams
import com.android.billingclient.api.Purchase
import flow.FlowCollector

internal class BillingFlowPurchaseCollector(
    private val paramsBuilder: PurchaseFlowParams.Builder,
) : FlowCollector<Purchase?> {
    /**
     * A null purchase returns early and leaves the builder untouched.
     */
    override suspend fun emit(purchase: Purchase?) {
        if (purchase == null) {
            return
        }
        val oldToken = purchase.purchaseToken
        val oldTokenEmpty = TextUtils.isEmpty(oldToken)
        // No original external transaction id is ever supplied here.
        val extIdEmpty = TextUtils.isEmpty(null)
        // As extIdEmpty is always true, a non-empty token sets the old purchase token and returns;
        // an empty or null token reaches the final throw.
        if (!oldTokenEmpty || !extIdEmpty) {
            if (oldTokenEmpty || extIdEmpty) {
                val oldInfo = PurchaseFlowParams.SubscriptionUpdate().apply {
                    oldPurchaseToken = oldToken
                }
                paramsBuilder.subscriptionUpdateBuilder = PurchaseFlowParams.SubscriptionUpdate.Builder().apply {
                    oldPurchaseToken = oldInfo.oldPurchaseToken
                }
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
