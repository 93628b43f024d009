/*
 * Sends product details for the controller's SKUs of one type into a producer channel. When the
 * billing client is ready, the product IDs are split into batches of 20 and queried one at a time.
 * Each callback adds its results to a shared list and then starts the next batch. After the last
 * batch the whole list is sent once and the channel is closed. When the client is not ready, an
 * empty list is sent instead.
 */
package remote.market.google.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun BillingController.queryProductDetailsInto(type: String, channel: ProducerScope<List<ProductDetails>>) {

    if (billingClient.isReady) {
        val skuList = run {
            // In-app queries combine the consumable and in-app SKU sets; any other type uses only
            // the subscription set.
            val productSet = if (type == BillingClient.ProductType.INAPP) {
                this.consumeSkus + this.inAppSkus
            } else this.subSkus
            productSet.toList()
        }

        // Product IDs are queried in batches of 20
        val array = skuList.chunked(20)
        // For example, 45 IDs give chunks of 20, 20 and 5, and the query starts at index 0 with an
        // empty list to collect into.
        queryBatch(array, channel, mutableListOf(), this@queryProductDetailsInto, type, 0)
    } else {
        channel.trySend(emptyList())
        channel.close()
        log("queryProductDetails fail -> billingClient.isReady: ${billingClient.isReady}")
    }

    // Keeps the producer suspended until one of the branches closes the channel.
    channel.awaitClose { }

}

// Queries one batch after another and sends the collected details once the last batch is done
private fun queryBatch(batch: List<List<String>>, channel: ProducerScope<List<ProductDetails>>,
                       list: MutableList<ProductDetails>,
                       controller: BillingController, type: String,
                       index: Int) {

    // This is reached after the last callback, or straight away when there are no IDs (zero
    // chunks), so an empty list is still sent.
    if (index == batch.size) {
        channel.trySend(list)
        channel.close()
        return
    }

    val products = batch[index]
    val productList = products.map { item ->
        QueryProductDetailsParams.Product.newBuilder()
            .setProductType(type)
            .setProductId(item)
            .build()
    }

    val params = QueryProductDetailsParams.newBuilder().apply {
        setProductList(productList)
    }.build()

    controller.billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsResult ->
        val productDetails = productDetailsResult.productDetailsList
        // Results are added whatever the response code, so a failed batch adds only what its list
        // holds.
        list.addAll(productDetails)
        controller.log("queryProductDetailsAsync batch ${index + 1}/${batch.size} -> responseCode: ${billingResult.responseCode}，debugMessage:${billingResult.debugMessage} productDetails: ${productDetails.size}")
        // Starting the next batch from inside this callback makes each request wait for the
        // previous answer.
        queryBatch(batch, channel, list, controller, type, index + 1)
    }
}
