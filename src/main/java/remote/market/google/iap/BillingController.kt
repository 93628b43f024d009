/*
 * Keeps an in-memory view of the Play Billing state: owned purchases keyed by product id, and
 * fetched product details. Price, ownership and purchase-state queries are answered from those two
 * caches. Connecting the client in init leads to onBillingSetupFinished, which refreshes
 * purchases, product details and the billing country in parallel. Both onPurchasesUpdated and
 * refreshPurchases route purchases through handlePurchases, which caches each purchase, stores a
 * status letter in BillingRecordDB and acknowledges eligible purchases. launchBillingFlow and
 * launchConsumeFlow run in an IO coroutine scope and report to the listener; pendingBillingResult
 * and two in-process flags carry state from each launch to its callback.
 */
package remote.market.google.iap

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.StandInBillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger
import remote.market.iap.BillingProductInfo
import remote.market.iap.BillingResult
import remote.market.iap.PurchaseResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet

/**
 * Implements both client listener interfaces, so this one instance receives purchase updates and
 * connection events. It is constructed from a Builder, whose product lists, key and listener are
 * copied into the fields below.
 */
class BillingController(builder: Builder) : PurchasesUpdatedListener,
    BillingClientStateListener {

    /**
     * SupervisorJob keeps one failed launched job from cancelling the scope or its sibling jobs;
     * every launch in this class runs on Dispatchers.IO.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val context: Context = builder.context
    /**
     * Passed to isSignatureValid in getSkuState and updateBillingRecord; a purchase that fails
     * that check counts as not purchased.
     */
    private val base64PublicKey: String = builder.base64PublicKey

    internal val inAppSkus: List<String> = builder.inAppSkus
    internal val subSkus: List<String> = builder.subSkus
    /**
     * Products listed here are never acknowledged by checkAcknowledge, and getSkuState reports
     * them as SKU_STATE_PURCHASED_NOT_CONSUME.
     */
    internal val consumeSkus: List<String> = builder.consumeSkus
    private var listener: BillingControllerListener? = builder.listener

    /**
     * Holds one entry per product id of each handled purchase, so a purchase with two products is
     * stored under both keys. refreshPurchases clears and rebuilds it, while onPurchasesUpdated
     * only adds or replaces entries.
     */
    internal val skuPurchaseMap: HashMap<String, Purchase> = hashMapOf()
    /**
     * Keyed by productId and filled by refreshProductDetails; entries are overwritten on later
     * refreshes but never removed.
     */
    private val productDetailsMap: ConcurrentHashMap<String, ProductDetails> = ConcurrentHashMap()
    /**
     * Purchase tokens with an acknowledge request in flight. Because add returns false for a token
     * already present, a refresh and an update that see the same purchase send only one request.
     * onAcknowledgeResult removes the token.
     */
    private val acknowledgingTokens = ConcurrentSkipListSet<String>()
    /**
     * Created by launchBillingFlow, given prices by getOfferToken, then sent to the listener and
     * cleared by notifyLaunchBillingResult.
     */
    private var pendingBillingResult: BillingResult? = null

    /**
     * Assigned in initBillingClient during init; isBillingReady checks isInitialized before
     * touching it.
     */
    internal lateinit var billingClient: BillingClient
    var countryCode: String? = null
        internal set

    /**
     * Set when a consume request starts and cleared by notifyLaunchConsumeResult.
     */
    internal var consumeFlowProcess = false
    /**
     * While true, launchBillingFlow rejects new launches with ERROR. It is set once the checks
     * pass and cleared by every call to notifyLaunchBillingResult.
     */
    internal var billingFlowInProcess = false

    /**
     * Returns false before the client is assigned and while it is not connected.
     */
    fun isBillingReady(): Boolean {
        return ::billingClient.isInitialized && billingClient.isReady
    }

    /**
     * onPurchaseStatus and onProductDetailsStatus are called from coroutines in scope, so they run
     * on an IO thread.
     */
    interface BillingControllerListener {
        fun onPurchaseStatus()

        /**
         * Called only when the pending result carries a non-empty sku; see
         * notifyLaunchBillingResult.
         */
        fun onBillingResult(billingResult: BillingResult?)

        /**
         * responseCode is a BillingClient.BillingResponseCode value from the consume callback.
         */
        fun onConsumeResult(
            purchaseToken: String,
            responseCode: Int,
        )

        fun onProductDetailsStatus()
    }

    /**
     * The record store is initialised before connecting because the purchase handling that follows
     * a successful connection writes records to it.
     */
    init {
        BillingRecordDB.init(context)
        initBillingClient()
    }

    /**
     * The checks run in a fixed order: null or bad signature, then pending, then consumable, then
     * acknowledgement. A pending consumable therefore reports PENDING, not PURCHASED_NOT_CONSUME.
     * An acknowledged subscription with isSuspended true reports SUSPENDED.
     */
    internal fun getSkuState(purchase: Purchase?): SkuState {
        if (purchase == null || !purchase.isSignatureValid(base64PublicKey)) {
            log("Invalid signature on purchase. Check to make sure your public key is correct.")
            return SkuState.SKU_STATE_NOT_PURCHASED
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            return SkuState.SKU_STATE_PENDING
        }
        // Only the first product id decides whether the purchase is treated as consumable.
        val sku = purchase.products.firstOrNull()
        if (consumeSkus.contains(sku)) {
            return SkuState.SKU_STATE_PURCHASED_NOT_CONSUME
        }
        if (purchase.isAcknowledged) {
            val suspended = purchase.isSuspended
            return if (suspended) SkuState.SKU_STATE_SUSPENDED else SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
        }
        return SkuState.SKU_STATE_PURCHASED_NOT_ACKNOWLEDGED
    }

    /**
     * Pending, suspended, consumable and invalid purchases all return false here; only the two
     * purchased states count.
     */
    fun isPurchased(sku: String): Boolean {
        val purchase = skuPurchaseMap[sku] ?: return false
        val state = getSkuState(purchase)
        return state == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED ||
                state == SkuState.SKU_STATE_PURCHASED_NOT_ACKNOWLEDGED
    }

    /**
     * True only when no valid purchase is cached for the sku and its details have been fetched. A
     * cached purchase with a bad signature still allows buying.
     */
    fun getCanPurchased(sku: String): Boolean {
        return getSkuState(skuPurchaseMap[sku]) == SkuState.SKU_STATE_NOT_PURCHASED &&
                productDetailsMap[sku] != null
    }

    fun getPurchase(sku: String): Purchase? {
        return skuPurchaseMap[sku]
    }

    fun getProductDetails(sku: String): ProductDetails? {
        return productDetailsMap[sku]
    }

    /**
     * Filters by map key, so a purchase stored under several consumable ids appears once per
     * matching key.
     */
    fun getConsumePurchased(): Collection<Purchase> {
        return skuPurchaseMap
            .filter { consumeSkus.contains(it.key) }
            .values
    }

    /**
     * For in-app products, returns null when the formatted price is missing or blank. For
     * subscriptions, it picks the offer whose offerId equals "", else the first offer with a free
     * phase, else the first offer. It returns null when there are no offers or every phase is
     * free.
     */
    fun getProductInfo(sku: String): BillingProductInfo? {
        val productDetails = productDetailsMap[sku] ?: return null
        return when (productDetails.productType) {
            BillingClient.ProductType.INAPP -> {
                val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
                val priceAccordingCount = oneTimePurchaseOfferDetails?.formattedPrice
                    ?.takeIf { it.isNotBlank() } ?: return null
                BillingProductInfo(sku, priceAccordingCount, null, null)
            }
            else -> {
                val offerDetailsList = productDetails.subscriptionOfferDetails ?: emptyList()
                val firstOfferDetails = offerDetailsList
                    .firstOrNull { it.offerId == "" }
                    ?: offerDetailsList.firstOrNull { offer ->
                        offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
                    }
                    ?: offerDetailsList.firstOrNull() ?: return null

                val pricingPhaseList = firstOfferDetails.pricingPhases.pricingPhaseList
                // The price shown is the most expensive phase. For example, phases [0 for P1W,
                // 4.99 for P1M] give price 4.99, period P1M and trial P1W.
                val maxOffer = pricingPhaseList.maxByOrNull { it.priceAmountMicros }
                    ?.takeIf { it.priceAmountMicros > 0L } ?: return null
                val minOffer = pricingPhaseList.firstOrNull { it.priceAmountMicros == 0L }
                val freeTrialInfo = minOffer?.billingPeriod

                BillingProductInfo(
                    sku,
                    maxOffer.formattedPrice,
                    maxOffer.billingPeriod,
                    freeTrialInfo,
                    firstOfferDetails.offerId,
                )
            }
        }
    }

    private fun initBillingClient() {
        // The built client is passed through StandInBillingClient.unlessStoreInstalled, and the
        // connection is started on whichever client that returns. Auto service reconnection is
        // enabled when the client is built.
        billingClient = BillingClient.newBuilder(context)
            .enableAutoServiceReconnection()
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener(this)
            .build()
            .let { StandInBillingClient.unlessStoreInstalled(context, it, this) }
            .also {
                // The connection outcome arrives in onBillingSetupFinished; this instance is also
                // the purchase update listener.
                it.startConnection(this)
            }
    }

    /**
     * Skips pending purchases, consumables, purchases already acknowledged and tokens already in
     * flight. The answer goes to PurchaseAcknowledger's acknowledge, which is given the
     * controller, the purchase, its first product id and the refresh flag.
     */
    private fun checkAcknowledge(purchase: Purchase, isFromRefresh: Boolean) {
        val sku = purchase.products.firstOrNull()
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) return
        if (consumeSkus.contains(sku)) return
        if (purchase.isAcknowledged) return
        if (!acknowledgingTokens.add(purchase.purchaseToken)) return

        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(acknowledgeParams, PurchaseAcknowledger(this, purchase, sku, isFromRefresh)::acknowledge)
    }

    /**
     * Returns a flow that emits exactly one list and then closes. The list is empty when no skus
     * are configured for the type or the query fails, so callers take first().
     */
    internal fun queryProductDetailsAsync(type: String): Flow<List<ProductDetails>> {
        return callbackFlow {
            val skus = if (type == BillingClient.ProductType.INAPP) inAppSkus else subSkus
            if (skus.isEmpty()) {
                trySend(emptyList())
                close()
            } else {
                // All configured skus of the given type are requested in a single query.
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        skus.map {
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(it)
                                .setProductType(type)
                                .build()
                        },
                    )
                    .build()
                billingClient.queryProductDetailsAsync(params) { result, queryResult ->
                    trySend(
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            queryResult.productDetailsList
                        } else {
                            emptyList()
                        },
                    )
                    close()
                }
            }
            // awaitClose keeps the callbackFlow open until the query callback sends and closes. In
            // the empty-skus branch the channel is already closed, so it returns at once.
            awaitClose()
        }
    }

    /**
     * Emits null on a failed query rather than an empty list. refreshPurchases relies on this to
     * tell "nothing owned" apart from "query failed".
     */
    internal fun queryPurchasesAsync(type: String): Flow<List<Purchase>?> {
        return callbackFlow {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(type)
                .build()
            billingClient.queryPurchasesAsync(params) { result, purchases ->
                trySend(if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else null)
                close()
            }
            awaitClose()
        }
    }

    /**
     * Emits every subscription purchase whose state is purchased and acknowledged, checked against
     * the same signature and suspension rules as getSkuState.
     */
    private fun checkUpgradeSub(): Flow<Purchase> {
        return flow {
            val subResult = queryPurchasesAsync(BillingClient.ProductType.SUBS)
            subResult.collect { purchases ->
                purchases
                    ?.filter { getSkuState(it) == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED }
                    ?.forEach { emit(it) }
            }
        }
    }

    /**
     * For each purchase, in this order: map every product id to it, store a status record, then
     * acknowledge if eligible. Null entries are logged but otherwise skipped.
     */
    internal fun handlePurchases(purchases: List<Purchase?>, isFromRefresh: Boolean) {
        purchaseLog(purchases)
        for (purchase in purchases) {
            purchase ?: continue
            for (sku in purchase.products) {
                skuPurchaseMap[sku] = purchase
            }
            updateBillingRecord(purchase, isFromRefresh)
            checkAcknowledge(purchase, isFromRefresh)
        }
    }

    /**
     * Picks the offer token: the exact offer first, then one with a free phase,
     * then the offer with the lowest recurring price. Also fills the pending result's prices.
     */
    private fun getOfferToken(
        productDetails: ProductDetails,
        offerId: String?,
        requireExactOffer: Boolean,
    ): String {
        val offerDetailsList = productDetails.subscriptionOfferDetails
        // An empty token makes launchBillingFlow report ERROR; this also happens when
        // requireExactOffer is set and no offer matches offerId.
        if (offerDetailsList.isNullOrEmpty()) return ""

        // Matched with ==, so a null offerId matches only an offer whose offerId is null.
        val exactOffer = offerDetailsList.firstOrNull { it.offerId == offerId }
        if (exactOffer != null) {
            val pricingPhaseList = exactOffer.pricingPhases.pricingPhaseList
            val minPhase = pricingPhaseList.minByOrNull { it.priceAmountMicros }
            val maxPhase = pricingPhaseList.maxByOrNull { it.priceAmountMicros }
            // In every branch, min and max are taken over the chosen offer's phases and the
            // currency comes from the max phase. Phases [0, 4990000] give min 0 and max 4990000.
            pendingBillingResult?.apply {
                priceMinAmountMicros = minPhase?.priceAmountMicros ?: 0L
                priceMaxAmountMicros = maxPhase?.priceAmountMicros ?: 0L
                priceCurrencyCode = maxPhase?.priceCurrencyCode ?: ""
            }
            return exactOffer.offerToken
        }
        if (requireExactOffer) return ""

        val freeTrialOffer = offerDetailsList.firstOrNull { offer ->
            offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
        }
        if (freeTrialOffer != null) {
            val pricingPhaseList = freeTrialOffer.pricingPhases.pricingPhaseList
            val minPhase = pricingPhaseList.minByOrNull { it.priceAmountMicros }
            val maxPhase = pricingPhaseList.maxByOrNull { it.priceAmountMicros }
            pendingBillingResult?.apply {
                priceMinAmountMicros = minPhase?.priceAmountMicros ?: 0L
                priceMaxAmountMicros = maxPhase?.priceAmountMicros ?: 0L
                priceCurrencyCode = maxPhase?.priceCurrencyCode ?: ""
            }
            return freeTrialOffer.offerToken
        }

        // Each offer is ranked by its last phase with a positive price; an offer with no paid
        // phase ranks as Long.MAX_VALUE. For example, A [2.99, 9.99] scores 9.99 and B [7.99]
        // scores 7.99, so B is chosen.
        val cheapestOffer = offerDetailsList.minByOrNull { offer ->
            offer.pricingPhases.pricingPhaseList
                .lastOrNull { it.priceAmountMicros > 0L }
                ?.priceAmountMicros ?: Long.MAX_VALUE
        }
        val minPhase = cheapestOffer?.pricingPhases?.pricingPhaseList?.minByOrNull { it.priceAmountMicros }
        val maxPhase = cheapestOffer?.pricingPhases?.pricingPhaseList?.maxByOrNull { it.priceAmountMicros }
        pendingBillingResult?.apply {
            priceMinAmountMicros = minPhase?.priceAmountMicros ?: 0L
            priceMaxAmountMicros = maxPhase?.priceAmountMicros ?: 0L
            priceCurrencyCode = maxPhase?.priceCurrencyCode ?: ""
        }
        return cheapestOffer?.offerToken ?: ""
    }

    /**
     * For subscriptions, a null or empty offerId pools the phases of every offer; otherwise only
     * offers with that id are pooled. The min or max phase across the pool is then taken. Offers
     * with phases [0, 4.99] and [9.99] give the free phase's price by default and 9.99 with
     * useMaxPrice. Returns "" when the details are missing or nothing matches.
     */
    fun getFormattedPrice(
        sku: String,
        offerId: String? = null,
        useMaxPrice: Boolean = false,
    ): String {
        val productDetails = productDetailsMap[sku] ?: return ""
        val price = when (productDetails.productType) {
            BillingClient.ProductType.INAPP -> {
                productDetails.oneTimePurchaseOfferDetails?.formattedPrice
            }
            else -> {
                productDetails.subscriptionOfferDetails
                    ?.filter {
                        if (offerId.isNullOrEmpty()) true else it.offerId == offerId
                    }
                    ?.flatMap { it.pricingPhases.pricingPhaseList }
                    ?.run {
                        if (useMaxPrice) maxByOrNull { it.priceAmountMicros }
                        else minByOrNull { it.priceAmountMicros }
                    }?.formattedPrice
            }
        }
        return price ?: ""
    }

    /**
     * Uses the same offer filtering and min/max selection as getFormattedPrice but returns micros,
     * where 4.99 is 4990000. Returns 0 when nothing matches.
     */
    fun getPriceAmountMicros(
        sku: String,
        offerId: String?,
        useMaxPrice: Boolean = false,
    ): Long {
        val productDetails = productDetailsMap[sku] ?: return 0L
        val priceAmountMicros = when (productDetails.productType) {
            BillingClient.ProductType.INAPP -> {
                productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros
            }
            else -> {
                productDetails.subscriptionOfferDetails
                    ?.filter {
                        if (offerId.isNullOrEmpty()) true else it.offerId == offerId
                    }
                    ?.flatMap { it.pricingPhases.pricingPhaseList }
                    ?.run {
                        if (useMaxPrice) maxByOrNull { it.priceAmountMicros }
                        else minByOrNull { it.priceAmountMicros }
                    }?.priceAmountMicros
            }
        }
        return priceAmountMicros ?: 0L
    }

    /**
     * For subscriptions, the currency is read from the most expensive matching phase; it returns
     * "" when the details or a matching offer are missing.
     */
    fun getPriceCurrencyCode(sku: String, offerId: String?): String {
        val productDetails = productDetailsMap[sku] ?: return ""
        val priceCurrencyCode = when (productDetails.productType) {
            BillingClient.ProductType.INAPP -> {
                productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode
            }
            else -> {
                productDetails.subscriptionOfferDetails
                    ?.filter {
                        if (offerId.isNullOrEmpty()) true else it.offerId == offerId
                    }
                    ?.flatMap { it.pricingPhases.pricingPhaseList }
                    ?.maxByOrNull { it.priceAmountMicros }
                    ?.priceCurrencyCode
            }
        }
        return priceCurrencyCode ?: ""
    }

    private fun createBillingResult(
        purchaseResult: PurchaseResult,
        sku: String,
        offerId: String = "",
        priceMinAmountMicros: Long = 0L,
        priceMaxAmountMicros: Long = 0L,
        priceCurrencyCode: String = "",
    ): BillingResult {
        return BillingResult(
            purchaseResult,
            sku,
            offerId,
            priceMinAmountMicros,
            priceMaxAmountMicros,
            priceCurrencyCode,
        )
    }

    /**
     * Builds a readable dump of both caches, with purchase times formatted in GMT; an offer with a
     * null offerId is printed as "Default". It reads billingClient directly, which init has always
     * assigned by then.
     */
    fun getBillingInternalPurchaseAndProductsLog(): String {
        val sbPurchase = StringBuilder()
        skuPurchaseMap.values.forEachIndexed { index, purchase ->
            sbPurchase.apply {
                append("Purchase {$index} :\n")
                append("\t orderId = ${purchase.orderId}, ")
                append("productIds = ${purchase.products}, ")
                val purchaseTime = purchase.purchaseTime
                val dateTime = SimpleDateFormat("yyyy-MM-dd hh:mm:ss").apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }.format(Date(purchaseTime))
                append("purchaseTime = $dateTime, ")
                append("Acknowledged = ${purchase.isAcknowledged}, ")
                append("AutoRenew = ${purchase.isAutoRenewing}\n")
            }
        }
        val sbProductDetails = StringBuilder()
        productDetailsMap.values.forEach { productDetail ->
            val isInApp = productDetail.productType == BillingClient.ProductType.INAPP
            val productId = productDetail.productId
            if (isInApp) {
                sbProductDetails.apply {
                    append("# In-App : {$productId}\n")
                    val priceDetail = productDetail.oneTimePurchaseOfferDetails
                    append("\t price = ${priceDetail?.formattedPrice} , ")
                    append("amount = ${priceDetail?.priceAmountMicros} , ")
                    append("currency = ${priceDetail?.priceCurrencyCode}\n")
                }
            } else {
                sbProductDetails.apply {
                    append("# Sub : {$productId}\n")
                    productDetail.subscriptionOfferDetails?.forEachIndexed { index, subscriptionOfferDetail ->
                        append("\t ~ basePlanId {$index} = ${subscriptionOfferDetail.basePlanId}, ")
                        append("offerId = ${subscriptionOfferDetail.offerId ?: "Default"}, ")
                        append("tags: ${subscriptionOfferDetail.offerTags}")
                        val offerToken = subscriptionOfferDetail.offerToken
                        append("\n\t\tofferToken = $offerToken\n")
                        val pricingPhases = subscriptionOfferDetail.pricingPhases
                        pricingPhases.pricingPhaseList.forEachIndexed { pricingIndex, pricingPhase ->
                            append("\t\t - price $pricingIndex :")
                            append("price = ${pricingPhase.formattedPrice} , ")
                            append("amount = ${pricingPhase.priceAmountMicros} , ")
                            append("currency = ${pricingPhase.priceCurrencyCode} , ")
                            append("recurrenceMode = ${pricingPhase.recurrenceMode} , ")
                            append("billingCycleCount = ${pricingPhase.billingCycleCount} , ")
                            append("period = ${pricingPhase.billingPeriod}\n")
                        }
                    }
                }
            }
        }
        // trimIndent removes the shared leading indentation of the template, so each section
        // starts at column zero.
        return """
            {BILLING INFO}: 
            isBillingReady: ${billingClient.isReady}
            [PURCHASE INFO]: ${if (sbPurchase.isEmpty()) "Empty" else "\n$sbPurchase"}
            [PRODUCT INFO]: ${if (sbProductDetails.isEmpty()) "Null" else "\n$sbProductDetails"}
            """.trimIndent()
    }

    /**
     * A null entry is still listed, showing null fields and an epoch-zero purchase time.
     */
    private fun purchaseLog(purchaseList: List<Purchase?>) {
        if (purchaseList.isEmpty()) return
        val sb = StringBuilder()
        purchaseList.forEachIndexed { index, purchase ->
            sb.apply {
                append("Purchase {$index} :\n")
                append("\t orderId = ${purchase?.orderId}, ")
                append("productIds = ${purchase?.products}, ")
                val purchaseTime = purchase?.purchaseTime ?: 0L
                val dateTime = SimpleDateFormat("yyyy-MM-dd hh:mm:ss").apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }.format(Date(purchaseTime))
                append("purchaseTime = $dateTime, ")
                append("Acknowledged = ${purchase?.isAcknowledged}, ")
                append("AutoRenew = ${purchase?.isAutoRenewing}\n")
            }
        }
        log(sb.toString())
    }

    /**
     * The stored letter depends on the purchase state and on whether the call came from a refresh.
     * Pending gives N or H. A purchased purchase with a valid signature gives Q or K when
     * acknowledged, otherwise P or J. Anything else gives O or I. A missing orderId is stored as
     * "".
     */
    private fun updateBillingRecord(purchase: Purchase, isFromRefresh: Boolean) {
        // Single-letter status codes stored in the billing record
        val recordStatus = when {
            purchase.purchaseState == Purchase.PurchaseState.PENDING -> {
                if (isFromRefresh) "N" else "H"
            }
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                    purchase.isSignatureValid(base64PublicKey) -> {
                when {
                    purchase.isAcknowledged && isFromRefresh -> "Q"
                    purchase.isAcknowledged -> "K"
                    isFromRefresh -> "P"
                    else -> "J"
                }
            }
            else -> {
                if (isFromRefresh) "O" else "I"
            }
        }
        BillingRecordDB.updateOrAddRecordBillingStatus(
            purchase.orderId ?: "",
            recordStatus,
            purchase.products,
        )
    }

    /**
     * All logging goes through Logger under TAG.
     */
    internal fun log(log: String) {
        Logger.log(TAG, log)
    }

    private fun notifyProductDetailsStatus() {
        listener?.onProductDetailsStatus()
    }

    internal fun notifyPurchaseStatus() {
        listener?.onPurchaseStatus()
    }

    /**
     * Maps OK to SUCCESS and USER_CANCELED to USER_CANCELLED; every other code becomes FAILED. The
     * pending result and the in-process flag are cleared even when there was no pending result, so
     * any purchase update ends the current flow.
     */
    internal fun notifyLaunchBillingResult(responseCode: Int) {
        pendingBillingResult?.also { billingResult ->
            billingResult.purchaseResult =
                when (responseCode) {
                    BillingClient.BillingResponseCode.OK -> PurchaseResult.SUCCESS
                    BillingClient.BillingResponseCode.USER_CANCELED -> PurchaseResult.USER_CANCELLED
                    else -> PurchaseResult.FAILED
                }
            // Results without a sku are dropped without notifying the listener.
            if (!billingResult.sku.isNullOrEmpty()) {
                listener?.onBillingResult(
                    billingResult = billingResult,
                )
            }
        }
        pendingBillingResult = null
        billingFlowInProcess = false
    }

    /**
     * The listener is told before the flag is cleared.
     */
    internal fun notifyLaunchConsumeResult(
        purchaseToken: String,
        responseCode: Int,
    ) {
        listener?.onConsumeResult(
            purchaseToken = purchaseToken,
            responseCode = responseCode,
        )
        consumeFlowProcess = false
    }

    /**
     * Returns a zero-padded two-digit record count followed by each record's status, so three
     * records K, Q, J give "03KQJ". Locale.ROOT keeps the digits ASCII.
     */
    fun getBillingRecord(): String {
        val last50Records = BillingRecordDB.getLast50Records()
        val sb = StringBuilder()
        sb.append(String.format(Locale.ROOT, "%02d", last50Records.size))
        last50Records.forEach {
            sb.append(it.skuBillingStatus)
        }
        return sb.toString()
    }

    /**
     * Consume
     */
    fun launchConsumeFlow(
        purchaseToken: String,
    ) {
        // The flag is set before the request; the callback passes the token it reports, which is
        // forwarded to the listener.
        scope.launch {
            consumeFlowProcess = true
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            billingClient.consumeAsync(consumeParams) { result, token ->
                notifyLaunchConsumeResult(token, result.responseCode)
            }
        }
    }

    /**
     * Subscription
     */
    fun launchBillingFlow(
        activity: Activity,
        sku: String,
        offerId: String? = "",
        isOfferPersonalized: Boolean = true,
        isUpgrade: Boolean = false,
        requireExactOffer: Boolean = false,
    ) {
        // The pending result is created first, so each early exit below still reports a FAILED
        // result carrying the sku. A launch is refused when the client is not ready, the details
        // are missing, the product is already owned, or another flow is running.
        scope.launch {
            pendingBillingResult = createBillingResult(PurchaseResult.SUCCESS, sku, offerId ?: "")
            val productDetails = productDetailsMap[sku]
            val canPurchased = getCanPurchased(sku)
            if (!billingClient.isReady || productDetails == null || !canPurchased || billingFlowInProcess) {
                notifyLaunchBillingResult(BillingClient.BillingResponseCode.ERROR)
                return@launch
            }
            // Set before the possibly suspending upgrade query, so a concurrent launch during it
            // is refused.
            billingFlowInProcess = true
            val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                .setIsOfferPersonalized(isOfferPersonalized)
            if (isUpgrade) {
                // Each emitted subscription overwrites the update params, so the last active
                // acknowledged purchase becomes the old token.
                checkUpgradeSub().collect { purchase ->
                    billingFlowParamsBuilder.setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(purchase.purchaseToken)
                            .build(),
                    )
                }
            }
            val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
            // Only subscriptions need an offer token; in-app products launch with their details
            // alone.
            if (productDetails.productType == BillingClient.ProductType.SUBS) {
                val offerToken = getOfferToken(productDetails, offerId, requireExactOffer)
                if (offerToken.isEmpty()) {
                    notifyLaunchBillingResult(BillingClient.BillingResponseCode.ERROR)
                    return@launch
                }
                productDetailsParamsBuilder.setOfferToken(offerToken)
            }
            val billingFlowParams = billingFlowParamsBuilder
                .setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build()))
                .build()
            // When the launch succeeds, the final result arrives later through onPurchasesUpdated;
            // a failed launch is reported at once.
            val launchResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
                notifyLaunchBillingResult(BillingClient.BillingResponseCode.ERROR)
            }
            log("launchBillingFlow -> responseCode:${launchResult.responseCode}, msg: ${launchResult.debugMessage}")
        }
    }

    /**
     * Queries both product types concurrently and merges the results. When the merged list is
     * empty, the cache keeps its previous entries. The listener is notified in both cases.
     */
    fun refreshProductDetails() {
        scope.launch {
            val subDetails = async { queryProductDetailsAsync(BillingClient.ProductType.SUBS).first() }
            val inAppDetails = async { queryProductDetailsAsync(BillingClient.ProductType.INAPP).first() }
            val productDetailsList = subDetails.await() + inAppDetails.await()
            if (productDetailsList.isNotEmpty()) {
                for (productDetails in productDetailsList) {
                    productDetailsMap[productDetails.productId] = productDetails
                }
            } else {
                log("onProductDetailsResponse: Found null or empty product Details. Check to see if the SKUs you requested are correctly published in the Google Play Console.")
            }
            notifyProductDetailsStatus()
        }
    }

    /**
     * The cache is replaced only when both queries succeed, so one failed query never wipes known
     * ownership. Clearing before handling drops purchases that are no longer returned.
     */
    fun refreshPurchases() {
        log("refreshPurchases")
        scope.launch {
            val subPurchases = async { queryPurchasesAsync(BillingClient.ProductType.SUBS).first() }
            val inAppPurchase = async { queryPurchasesAsync(BillingClient.ProductType.INAPP).first() }
            val subPurchaseList = subPurchases.await()
            val inAppPurchaseList = inAppPurchase.await()
            if (subPurchaseList != null && inAppPurchaseList != null) {
                val purchases = subPurchaseList + inAppPurchaseList
                skuPurchaseMap.clear()
                handlePurchases(purchases, true)
                notifyPurchaseStatus()
                return@launch
            }
            log("refreshPurchases skipped: at least one purchase query failed")
        }
    }

    /**
     * Purchases are cached before the launch result is sent, so the listener sees the updated
     * ownership when onBillingResult arrives. A non-OK code still ends the pending flow.
     */
    override fun onPurchasesUpdated(
        billingResult: com.android.billingclient.api.BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        scope.launch {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                handlePurchases(purchases, false)
                notifyPurchaseStatus()
            }
            notifyLaunchBillingResult(billingResult.responseCode)
        }
    }

    /**
     * On OK, starts three independent tasks. refreshPurchases and refreshProductDetails each
     * launch their own coroutine, and countryCode is updated only when the config query succeeds.
     * Any other code is only logged.
     */
    override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                scope.launch {
                    async { refreshPurchases() }
                    async { refreshProductDetails() }
                    async {
                        billingClient.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build()) { result, billingConfig ->
                            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                countryCode = billingConfig?.countryCode
                            }
                        }
                    }
                }
            }
            else -> {
                log("onBillingSetupFinished -> responseCode: ${billingResult.responseCode}, debugMessage: ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * No handling is done here; the client was built with automatic service reconnection enabled.
     */
    override fun onBillingServiceDisconnected() = Unit

    /**
     * Collects the required context and key plus optional product lists, which default to empty,
     * and a listener. build constructs the controller, which connects immediately.
     */
    class Builder(
        val context: Context,
        val base64PublicKey: String,
    ) {
        var inAppSkus: List<String> = listOf()
            private set

        var subSkus: List<String> = listOf()
            private set

        var consumeSkus: List<String> = listOf()
            private set

        var listener: BillingControllerListener? = null
            private set

        fun setInAppSkus(inAppSkus: List<String>): Builder {
            this.inAppSkus = inAppSkus
            return this
        }

        fun setSubSkus(subSkus: List<String>): Builder {
            this.subSkus = subSkus
            return this
        }

        fun setConsumeSkus(consumeSkus: List<String>): Builder {
            this.consumeSkus = consumeSkus
            return this
        }

        fun setListener(listener: BillingControllerListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): BillingController {
            return BillingController(this)
        }
    }

    companion object {
        /**
         * Log tag used by log.
         */
        const val TAG = "BillingController"

        /** The acknowledge answer for [purchase] (its first product [sku]), through PurchaseAcknowledger. */
        @JvmStatic
        fun onAcknowledgeResult(controller: BillingController, purchase: Purchase, sku: String?, isFromRefresh: Boolean, it: com.android.billingclient.api.BillingResult) = with(controller) {
            // The token is released first, so the same purchase can be acknowledged again by a
            // later handlePurchases if this attempt failed.
            acknowledgingTokens.remove(purchase.purchaseToken)
            // Single-letter status codes stored in the billing record
            if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                log("Acknowledge success -> sku: $sku")
                // Writes the acknowledged letters that updateBillingRecord uses (Q or K), then
                // refreshes so the cache picks up the acknowledged state and the listener is
                // notified.
                BillingRecordDB.updateOrAddRecordBillingStatus(
                    purchase.orderId ?: "",
                    if (isFromRefresh) "Q" else "K",
                    purchase.products,
                )
                refreshPurchases()
            } else {
                log("Acknowledge fail -> code: ${it.responseCode}, msg: ${it.debugMessage}")
                // A failed acknowledge stores R or L, and the purchase stays unacknowledged in the
                // cache until a later refresh or update retries it.
                BillingRecordDB.updateOrAddRecordBillingStatus(
                    purchase.orderId ?: "",
                    if (isFromRefresh) "R" else "L",
                    purchase.products,
                )
            }
        }

        /**
         * Equivalent to calling the Builder constructor directly.
         */
        fun newBuilder(context: Context, base64PublicKey: String): Builder {
            return Builder(context, base64PublicKey)
        }
    }
}
