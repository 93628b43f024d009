/*
 * Wraps the Play Billing client as one shared object that keeps a connection open, tracks the
 * purchase state and product details of a fixed set of in-app and subscription products, and
 * launches purchase and subscription-change flows. A successful connection triggers purchase
 * queries and product-detail queries. Purchase results go through processPurchaseList, which
 * checks signatures, writes records, sets per-product state and then acknowledges or consumes;
 * detail results fill one LiveData per product, from which price, currency and purchasable
 * LiveData are derived. State is mirrored into BillingCache and a preferences key so it can be
 * restored at start-up. launchSkuOfferInfo carries the offer chosen at launch until the matching
 * acknowledge or consume emits it on newPurchase, and billingFlowInProcess pauses refreshes while
 * a flow is open.
 */
package remote.market.google.iap

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.max
import kotlin.math.min

import remote.common.tester.TesterLogger as EventLogger

import util.PreferenceStore as SpUtils

import remote.market.analytics.AnalyticsManager
import remote.market.iap.SKUTagOfferInfo

/**
 * The constructor is private, so instances come only from getInstance; init() copies the
 * constructor arguments into fields.
 */
class BillingClientLifecycle private constructor(
    context: Context,
    knownInAppSKUsArray: Array<out String>,
    knownSubscriptionSKUsArray: Array<out String>,
    base64PublicKeyValue: String,
    knownAutoConsumeSKUsArray: Array<out String>? = null
) : DefaultLifecycleObserver,
    ProductDetailsResponseListener,
    PurchasesUpdatedListener,
    BillingClientStateListener {

    companion object {
        /**
         * Upper bound on the connection attempts counted by currentReconnectTimes; once the count
         * exceeds it, neither startBillingConnectRequest nor the retry path starts a connection.
         */
        private const val MAX_ENABLE_DISCONNECTED_RETRY_CONNECT_TIMES = 100
        /**
         * First retry delay after a disconnect; each retry doubles it, and a successful setup puts
         * it back to this value.
         */
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L
        /**
         * Cap on the retry delay: 15 × 60 × 1000 = 900,000 ms.
         */
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15 * 60 * 1000L
        /**
         * Minimum gap between product-detail queries started by a details LiveData becoming
         * active: 4 × 60 × 60 × 1000 = 14,400,000 ms.
         */
        private const val SKU_DETAILS_REQUEST_TIME = 4 * 60 * 60 * 1000L
        /**
         * Preferences key holding the product id last seen as acknowledged; it is set on
         * acknowledgement and cleared when that same product moves to another state.
         */
        private const val SP_SUCCESS_ACK_SKU_KEY = "SP_SUCCESS_ACK_SKU_KEY"
        private const val TAG = "BillingClientLifecycle"

        /**
         * Volatile, so a thread reading INSTANCE outside the lock sees a fully constructed object.
         */
        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        /**
         * Double-checked creation: the lock is taken only while INSTANCE is null, and the second
         * null check inside it stops two threads from both constructing. Arguments matter only on
         * the first call; later calls return the existing instance and ignore them. The
         * constructor sets LiveData values directly, so the first call must be made on the main
         * thread.
         */
        fun getInstance(
            applicationContext: Context,
            knownInAppSKUs: Array<String>,
            knownSubscriptionSKUs: Array<String>,
            base64PublicKey: String,
            knownAutoConsumeSKUs: Array<String>? = null
        ): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: BillingClientLifecycle(
                        applicationContext,
                        knownInAppSKUs,
                        knownSubscriptionSKUs,
                        base64PublicKey,
                        knownAutoConsumeSKUs
                    )
                        .also { INSTANCE = it }
            }
    }

    /**
     * Main-looper handler that runs delayed reconnect attempts; onBillingSetupFinished and
     * onDestroy remove everything queued on it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Offer id recorded in SKUTagOfferInfo when a subscription offer has a null or empty offerId.
     */
    private val emptyOfferId: String = "Default"
    private var isLocalStateVip: Boolean = false
    private lateinit var billingClient: BillingClient
    private lateinit var spUtils: SpUtils
    private var fiveSCountDownTimer: CountDownTimer? = null
    private lateinit var base64PublicKey: String
    private val knownInAppSKUs: MutableList<String> = mutableListOf()
    private val knownSubscriptionSKUs: MutableList<String> = mutableListOf()
    /**
     * Products that are consumed rather than acknowledged once purchased, which lets them be
     * bought again.
     */
    private var knownAutoConsumeSKUs: MutableSet<String> = mutableSetOf()
    /**
     * One state LiveData per known product, created in addSkuLiveData; a missing key is how the
     * other methods recognise an unknown product id.
     */
    private val skuStateMap = mutableMapOf<String, MutableLiveData<SkuState>>()
    /**
     * One details LiveData per known product; its value stays null until a product-details
     * response for that id arrives.
     */
    private val skuDetailsLiveDataMap = mutableMapOf<String, MutableLiveData<ProductDetails>>()
    /**
     * Receives the response code of each flow result from onPurchasesUpdated, and
     * BillingResponseCode.ERROR when a launch cannot start.
     */
    private val launchingBillingResult: MutableLiveData<Int> = MutableLiveData()
    /**
     * True from a successful launch until onPurchasesUpdated. While it is true or still null,
     * refreshPurchasesAsync and refreshProductAsync do nothing.
     */
    private val billingFlowInProcess: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Purchases with a consume call outstanding, so repeated refreshes do not consume the same
     * purchase twice.
     */
    private val purchaseConsumptionInProgress = mutableSetOf<Purchase>()
    /**
     * Emits the product ids of each purchase that was consumed successfully.
     */
    private val purchaseConsumed = SingleMediatorLiveEvent<List<String>>()
    /**
     * Emits the offer chosen at launch once the matching purchase is acknowledged or consumed.
     */
    private val newPurchase = SingleMediatorLiveEvent<SKUTagOfferInfo>()
    /**
     * Maps each subscription product id to one SKUTagOfferInfo per offer; it is rebuilt from each
     * product-details response.
     */
    private val skuOfferTagMap = HashMap<String, List<SKUTagOfferInfo>>()
    /**
     * Offer chosen by the most recent launch. It links the launch to the later acknowledge or
     * consume callback, and it is cleared once used, on cancellation and on some errors.
     */
    private var launchSkuOfferInfo: SKUTagOfferInfo? = null
    /**
     * Delay for the next reconnect attempt, doubled after each scheduled retry.
     */
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
    /**
     * elapsedRealtime of the last product-detail request or successful response. Starting at minus
     * four hours makes the first active details observer query at once.
     */
    private var skuDetailsResponseTime = -SKU_DETAILS_REQUEST_TIME
    private var internalPurchaseInfoLog: StringBuilder? = null
    private var internalProductDetailsInfoLog: StringBuilder? = null
    private var versionName: String = ""

    /**
     * Connection attempts made over the object's lifetime; nothing in this class resets it.
     */
    @Volatile
    private var currentReconnectTimes: Int = 0

    /**
     * Set while a startConnection call awaits onBillingSetupFinished, so a second request cannot
     * start an overlapping connection.
     */
    @Volatile
    private var isBillingConnectRequesting: Boolean = false

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block runs after
     * the fields above and before purchaseInfoMap is assigned. Nothing reached synchronously from
     * init() may touch purchaseInfoMap.
     */
    init {
        init(
            context,
            knownInAppSKUsArray,
            knownSubscriptionSKUsArray,
            base64PublicKeyValue,
            knownAutoConsumeSKUsArray
        )
    }

    /**
     * Maps order id to (product id, (purchaseState, isAcknowledged)) for the latest
     * processPurchaseList batch. It is declared after the init block, so it exists only once
     * init() has returned.
     */
    private val purchaseInfoMap = HashMap<String, Pair<String, Pair<Int, Boolean>>>()

    private fun init(
        context: Context,
        knownInAppSKUsArray: Array<out String>,
        knownSubscriptionSKUsArray: Array<out String>,
        base64PublicKeyValue: String,
        knownAutoConsumeSKUsArray: Array<out String>? = null
    ) {
        // Preferences file that backs SP_SUCCESS_ACK_SKU_KEY.
        spUtils = SpUtils(context, "android_bl_sp")

        base64PublicKey = base64PublicKeyValue
        knownInAppSKUs.addAll(knownInAppSKUsArray)
        knownSubscriptionSKUs.addAll(knownSubscriptionSKUsArray)
        // A null or empty auto-consume array leaves the set empty, so every purchased product is
        // acknowledged instead of consumed.
        if (!knownAutoConsumeSKUsArray.isNullOrEmpty()) {
            knownAutoConsumeSKUs.addAll(knownAutoConsumeSKUsArray)
        }

        // This object is the purchases listener, so every flow result arrives in
        // onPurchasesUpdated. Pending purchases are enabled for one-time products and prepaid
        // plans, which lets PENDING states reach processPurchaseList.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().apply {
                    enablePrepaidPlans()
                    enableOneTimeProducts()
                }.build()
            )
            .build()

        // Only starts the connection; purchases and details are fetched later from
        // onBillingSetupFinished.
        startBillingConnectRequest()

        BillingCache.init(context)
        BillingRecordDB.init(context)

        // Runs after BillingCache.init because it reads cached states to seed the state LiveData.
        initializeLiveData()

        try {
            // Only feeds versionName; a lookup failure is swallowed and leaves the field empty.
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
        } catch (exception: Exception) {
            // versionName stays empty
        }
    }

    private fun initializeLiveData() {
        // Both lists must be registered before the cache restore below, because the ?. lookup
        // drops cached states for ids that have no LiveData.
        addSkuLiveData(knownInAppSKUs)
        addSkuLiveData(knownSubscriptionSKUs)
        var hasAcknowledgedSku = false
        BillingCache.getAllSkuInfoSync().forEach { skuInfo ->
            skuStateMap[skuInfo.sku]?.value = skuInfo.status
            if (skuInfo.status == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED) {
                hasAcknowledgedSku = true
            }
        }
        // Counts as a subscriber at start-up if preferences still hold an acknowledged product id
        // or any cached state is acknowledged.
        isLocalStateVip = !spUtils.getString(SP_SUCCESS_ACK_SKU_KEY, "").isNullOrEmpty() || hasAcknowledgedSku
        start5SCountDownTimer()
        // Set to false rather than left null, so refreshPurchasesAsync and refreshProductAsync are
        // allowed to run.
        billingFlowInProcess.value = false
    }

    /**
     * Registers a fresh state LiveData and details LiveData for each id; an id present in both
     * arrays has its entries replaced by the second call.
     */
    private fun addSkuLiveData(list: MutableList<String>) {
        if (list.isNotEmpty()) {
            list.forEach {
                skuStateMap[it] = MutableLiveData()
                skuDetailsLiveDataMap[it] = object : MutableLiveData<ProductDetails>() {
                    override fun onActive() {
                        // The timestamp is shared by every product, so one query serves all of
                        // them. Example: a response arrives at elapsed 10:00 and an observer
                        // activates at 12:00; 2 h is not over 4 h, so no query runs, but
                        // activation at 14:01 queries. The stamp is written before querying, so
                        // LiveData activating right after do not query again, even if the client
                        // is not ready and the query does nothing.
                        if (SystemClock.elapsedRealtime() - skuDetailsResponseTime > SKU_DETAILS_REQUEST_TIME) {
                            skuDetailsResponseTime = SystemClock.elapsedRealtime()
                            queryProductsDetailsAsync()
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike setSkuStateFromPurchase, this takes the new state directly; it is used for resets,
     * acknowledgements and consumption.
     */
    private fun setSkuState(sku: String, newSkuState: SkuState) {
        val skuStateLiveData = skuStateMap[sku]
        if (skuStateLiveData == null) {
            loggerEInternal(
                " Unknown SKU: $sku .\n                       Check to make sure SKU matches SKUS in Google Play Console.\n                ".trimIndent()
            )
        } else {
            // postValue lets this run from billing callbacks on any thread. When several values
            // are posted in quick succession, observers may see only the last one.
            skuStateLiveData.postValue(newSkuState)
            BillingCache.updateSkuState(sku, newSkuState)
            if (newSkuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED) {
                spUtils.putString(SP_SUCCESS_ACK_SKU_KEY, sku)
            } else {
                // Clears the stored key only if it names this product, so resetting one product
                // does not erase another product's acknowledged mark.
                checkIfClearSPSku(sku)
            }
        }
    }

    private fun checkIfClearSPSku(sku: String) {
        if (spUtils.getString(SP_SUCCESS_ACK_SKU_KEY, "") == sku) {
            spUtils.putString(SP_SUCCESS_ACK_SKU_KEY, "")
        }
    }

    fun observeConsumedPurchases(): SingleMediatorLiveEvent<List<String>> = purchaseConsumed

    fun observeNewPurchases(): SingleMediatorLiveEvent<SKUTagOfferInfo> = newPurchase

    val launchingBillingResultLiveData: MutableLiveData<Int>
        get() = launchingBillingResult

    /**
     * Returns one purchaseInfoMap entry as (orderId, (productId, (purchaseState,
     * isAcknowledged))), or a fixed default tuple with product "0", state 0 and false when the map
     * is empty.
     */
    val orderInfo: Pair<String, Pair<String, Pair<Int, Boolean>>>
        get() {
            if (purchaseInfoMap.isEmpty()) {
                return Pair("000.0000-0000-0000-00000", Pair("0", Pair(0, false)))
            }
            // entries.last() takes the final entry in HashMap iteration order. That order follows
            // key hashes, not the order in which entries were added.
            return purchaseInfoMap.entries.last().let {
                Pair(it.key, it.value)
            }
                ?: Pair("000.0000-0000-0000-00000", Pair("0", Pair(0, false)))
        }

    /**
     * Throws IllegalArgumentException for an id not in either known list. In-app products show the
     * one-time formatted price, or "" before details load. Other products show the price of the
     * most expensive pricing phase across all offers. The mapper ignores its argument and re-reads
     * the source, which holds the same value.
     */
    fun getSkuPriceLiveData(sku: String): LiveData<String> {

        val skuDetailsLiveData = skuDetailsLiveDataMap[sku]
            ?: throw java.lang.IllegalArgumentException("Required value was null.")
        return when {
            knownInAppSKUs.contains(sku) -> skuDetailsLiveData.map { _ ->
                skuDetailsLiveData.value?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            }

            else -> skuDetailsLiveData.map { _ ->
                getSubSkuOfferPrice(skuDetailsLiveData.value)
            }
        }
    }


    /**
     * Amount in micros, chosen the same way: the one-time price for in-app ids, the largest phase
     * for the others, and 0 when nothing is loaded.
     */
    fun getSkuAmountPriceLiveData(sku: String): LiveData<Long> {
        val skuDetailsLiveData = skuDetailsLiveDataMap[sku]
            ?: throw java.lang.IllegalArgumentException("Required value was null.")
        return when {
            knownInAppSKUs.contains(sku) -> skuDetailsLiveData.map { _ ->
                skuDetailsLiveData.value?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
            }

            else -> skuDetailsLiveData.map { _ ->
                getSubSkuOfferMaxAmountPrice(skuDetailsLiveData.value)
            }
        }
    }

    /**
     * Exposes the live map itself, which changes as product-detail responses arrive.
     */
    val subProductOfferTags: Map<String, List<SKUTagOfferInfo>>
        get() = skuOfferTagMap

    /**
     * Currency code of the same price that getSkuPriceLiveData shows.
     */
    fun getSkuCurrencyLiveData(sku: String): LiveData<String> {
        val skuDetailsLiveData = skuDetailsLiveDataMap[sku]
            ?: throw java.lang.IllegalArgumentException("Required value was null.")
        return when {
            knownInAppSKUs.contains(sku) -> skuDetailsLiveData.map { _ ->
                skuDetailsLiveData.value?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
            }
            else -> skuDetailsLiveData.map { _ ->
                getSubSkuMaxPriceCurrency(skuDetailsLiveData.value)
            }
        }
    }

    val billingFlowInProcessLiveData: MutableLiveData<Boolean>
        get() = billingFlowInProcess

    val isBillingReady: Boolean
        get() = billingClient.isReady

    /**
     * A two-digit record count followed by each record's skuBillingStatus. Example: three records
     * with statuses "P", "Q" and "N" give "03PQN".
     */
    val billingRecord: String
        get() {
            val recent50Records = BillingRecordDB.getLast50Records()
            val builder = StringBuilder()
            builder.append(
                String.format(
                    Locale.ROOT,
                    "%02d",
                    recent50Records.size
                )
            )
            recent50Records.forEach {
                builder.append(it.skuBillingStatus)
            }
            return builder.toString()
        }

    /**
     * A null builder prints as "Empty" for purchases and as "Null" for products.
     */
    val billingInternalPurchaseAndProductsLog: String
        get() = ("\n{BILLING INFO}: \n    isBillingReady: $isBillingReady\n[PURCHASE INFO]: ${
            if (internalPurchaseInfoLog?.isNotEmpty() == true) "\n$internalPurchaseInfoLog" else "Empty"
        }\n[PRODUCT INFO]: ${
            if (internalProductDetailsInfoLog?.isNotEmpty() == true) "\n$internalProductDetailsInfoLog" else "Null"
        }\n").trimIndent()

    // true as soon as at least one product's details have been loaded
    val isBillingProductUpdateSuccess: Boolean
        get() = !skuDetailsLiveDataMap.values.all { it.value == null }

    /**
     * Builds a new MediatorLiveData on each call; it is evaluated once now and again whenever the
     * details or the state change. Both lookups throw IllegalArgumentException for unknown ids.
     */
    fun getCanPurchasedLiveData(sku: String): LiveData<Boolean> {
        val liveData = MediatorLiveData<Boolean>()

        val skuDetailsLiveData = skuDetailsLiveDataMap[sku]
            ?: throw java.lang.IllegalArgumentException("Required value was null.")
        val skuStateLiveData = skuStateMap[sku]
            ?: throw java.lang.IllegalArgumentException("Required value was null.")

        liveData.canPurchaseFromSkuDetailsAndPurchaseLiveData(
            skuDetailsLiveData,
            skuStateLiveData
        )
        liveData.addSource(skuDetailsLiveData) {
            liveData.canPurchaseFromSkuDetailsAndPurchaseLiveData(
                skuDetailsLiveData,
                skuStateLiveData
            )
        }
        liveData.addSource(skuStateLiveData) {
            liveData.canPurchaseFromSkuDetailsAndPurchaseLiveData(
                skuDetailsLiveData,
                skuStateLiveData
            )
        }
        return liveData
    }

    private fun MediatorLiveData<Boolean>.canPurchaseFromSkuDetailsAndPurchaseLiveData(
        skuDetailsLiveData: LiveData<ProductDetails>,
        skuStateLiveData: LiveData<SkuState>
    ) {
        // Without details the flow cannot launch, so the product is reported as not purchasable.
        // With details, a null state (never loaded) or NOT_PURCHASED gives true; PENDING,
        // PURCHASED and PURCHASED_AND_ACKNOWLEDGED give false.
        if (skuDetailsLiveData.value == null) {
            value = false
        } else {
            value = when (skuStateLiveData.value) {
                null,
                SkuState.SKU_STATE_NOT_PURCHASED -> true
                else -> false
            }
        }
    }

    /**
     * True only for PURCHASED_AND_ACKNOWLEDGED. A purchase still awaiting acknowledgement maps to
     * false, as does a null state.
     */
    fun getIsPurchasedLiveData(sku: String): LiveData<Boolean> {
        val skuStateLiveData = skuStateMap[sku]
            ?: throw java.lang.IllegalArgumentException("Required value was null.")
        return skuStateLiveData.map { skuState ->
            skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
        }
    }

    /**
     * Scans every pricing phase of every offer and returns the token of the offer that holds the
     * cheapest phase; on a tie the first one seen is kept. Example: a base offer [4,990,000] and a
     * trial offer [0, 4,990,000] give the trial's token at price 0. As a side effect it stores
     * that offer in launchSkuOfferInfo. An empty list returns "" and leaves launchSkuOfferInfo
     * unchanged.
     */
    private fun findSubProductLowestPriceOfferToken(
        sku: String,
        subProducts: List<ProductDetails.SubscriptionOfferDetails>?
    ): String {
        var offerToken = ""
        if (subProducts.isNullOrEmpty()) {
            loggerEInternal("findSubProductLowestPriceOfferToken: error subscriptionOfferDetails")
            return offerToken
        }
        var lowestPrice: Long = Long.MAX_VALUE
        var targetOfferId = ""
        var offerTags = listOf<String>()
        var currencyCode = ""
        var period = ""
        subProducts.forEach { subProduct ->
            subProduct.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                if (pricingPhase.priceAmountMicros < lowestPrice) {
                    lowestPrice = pricingPhase.priceAmountMicros
                    offerTags = subProduct.offerTags
                    targetOfferId = subProduct.offerId.orEmpty().ifEmpty { emptyOfferId }
                    currencyCode = pricingPhase.priceCurrencyCode
                    period = pricingPhase.billingPeriod
                    offerToken = subProduct.offerToken
                }
            }
        }

        launchSkuOfferInfo =
            SKUTagOfferInfo(sku, targetOfferId, offerTags, lowestPrice, currencyCode, period)
        return offerToken
    }

    /**
     * Skipped when the client is not ready or billingFlowInProcess is true or null, so the results
     * of an open purchase flow are left to onPurchasesUpdated.
     */
    fun refreshPurchasesAsync() {
        val billingInProcess = billingFlowInProcess.value
        if (billingClient.isReady && billingInProcess != null && !billingInProcess) {
            refreshPurchaseWithType(BillingClient.ProductType.INAPP)
            refreshPurchaseWithType(BillingClient.ProductType.SUBS)
        }
        loggerDInternal(
            "refresh Purchases Async : is billing client Ready = ${billingClient.isReady}, billingInProcess = $billingInProcess"
        )
    }

    /**
     * Same gate as refreshPurchasesAsync, but it skips the four-hour spacing that the details
     * LiveData apply.
     */
    fun refreshProductAsync() {
        val billingInProcess = billingFlowInProcess.value
        if (billingClient.isReady && billingInProcess != null && !billingInProcess) {
            queryProductsDetailsAsync()
        }
        loggerDInternal(
            "refresh Product Async : is billing client Ready = ${billingClient.isReady}, billingInProcess = $billingInProcess"
        )
    }

    private fun refreshPurchaseWithType(@BillingClient.ProductType product: String) {
        if (!billingClient.isReady) {
            loggerEInternal("refreshPurchaseWithType: $product , BillingClient is not ready")
            return
        }
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(product)
                .build(),
        ) { billingResult, purchaseList ->
            val responseCode = billingResult.responseCode
            loggerDInternal("onQueryPurchasesResponse: code= $responseCode , msg= ${billingResult.debugMessage}")
            if (responseCode == BillingResponseCode.OK) {
                // Passing the known list for the queried type lets processPurchaseList mark
                // products missing from the result as not purchased. An unexpected type passes
                // null and resets nothing, and a non-OK response leaves all states untouched.
                processPurchaseList(
                    purchaseList,
                    if (product == BillingClient.ProductType.SUBS) {
                        knownSubscriptionSKUs
                    } else if (product == BillingClient.ProductType.INAPP) {
                        knownInAppSKUs
                    } else {
                        null
                    }
                )
            }
        }
    }

    /**
     * isAuto is true for query-driven refreshes and false for results from onPurchasesUpdated; it
     * only chooses the status letter written to BillingRecordDB.
     */
    private fun processPurchaseList(
        purchases: List<Purchase>,
        knownSkUs: MutableList<String>?,
        isAuto: Boolean = true
    ) {
        loggerDInternal("processPurchaseList: purchaseList size: ${purchases.size} , skusToUpdate: $knownSkUs")
        val purchasedSkus = mutableSetOf<String>()
        // Cleared on each call, so once both the in-app and the subscription queries have
        // returned, the map holds only the batch that arrived last.
        purchaseInfoMap.clear()
        purchases.forEach { purchase ->
            var sku = ""
            // sku ends up as the last product id of the purchase, and only that id is stored in
            // purchaseInfoMap.
            purchase.products.forEach { productId ->
                sku = productId
                // Known ids are collected even for pending or badly signed purchases, so the reset
                // at the end skips them.
                if (skuStateMap[sku] != null) {
                    purchasedSkus.add(sku)
                } else {
                    loggerEInternal(
                        " processPurchaseList, Unknown SKU: $sku form purchase: $purchase .\n                                Check to make sure SKU matches SKUS in Google Play Console.\n                        ".trimIndent()
                    )
                }
            }

            // A null or empty order id falls back to one fixed default, so all purchases without
            // one share a single map entry and record.
            val orderId = purchase.orderId.takeUnless { it.isNullOrEmpty() } ?: "000.0000-0000-0000-00000"

            purchaseInfoMap.put(
                orderId, Pair(
                    sku, Pair(
                        purchase.purchaseState, purchase.isAcknowledged
                    )
                )
            )

            // Status letters written: PURCHASED and unacknowledged gives P (auto) or J, PURCHASED
            // and acknowledged gives Q or K, PENDING gives N or H, and any other state gives O or
            // I.
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    // A failed signature check skips the state change, the record, acknowledgement
                    // and consumption for this purchase.
                    if (isSignatureValid(purchase)) {
                        setSkuStateFromPurchase(purchase)
                        if (!purchase.isAcknowledged) {
                            BillingRecordDB.updateOrAddRecordBillingStatus(
                                orderId = orderId,
                                status = if (isAuto) "P" else "J",
                                products = purchase.products
                            )
                        } else {
                            BillingRecordDB.updateOrAddRecordBillingStatus(
                                orderId = orderId,
                                status = if (isAuto) "Q" else "K",
                                products = purchase.products
                            )
                        }

                        // Decides between consume and acknowledge: a consumable id sets the flag
                        // and a later non-consumable id clears it. Example: [consumable] gives
                        // true and the purchase is consumed; [consumable, non-consumable] gives
                        // false and it is acknowledged.
                        var consumeOk = false
                        purchase.products.forEach { productId ->
                            if (knownAutoConsumeSKUs.contains(productId)) {
                                consumeOk = true
                            } else if (consumeOk) {
                                loggerEInternal(
                                    ("\n                                        Purchase cannot contain a mixture of consumable\n                                        and non-consumable items: " +
                                            purchase.products + "\n                                    ").trimIndent()
                                )
                                consumeOk = false
                            }
                        }

                        // Consuming also completes the purchase, so consumables get no separate
                        // acknowledgement; non-consumables that are already acknowledged need no
                        // call.
                        if (consumeOk) {
                            consumePurchase(purchase)
                        } else {
                            if (!purchase.isAcknowledged) {
                                acknowledgePurchase(purchase, isAuto, orderId)
                            }
                        }
                    } else {
                        loggerEInternal("Invalid signature on purchase. Check to make sure your public key is correct.")
                    }
                }
                Purchase.PurchaseState.PENDING -> {
                    BillingRecordDB.updateOrAddRecordBillingStatus(
                        orderId = orderId,
                        status = if (isAuto) "N" else "H",
                        products = purchase.products
                    )
                    // Pending purchases only update state; nothing is acknowledged or consumed
                    // until they turn PURCHASED.
                    setSkuStateFromPurchase(purchase)
                }
                else -> {
                    BillingRecordDB.updateOrAddRecordBillingStatus(
                        orderId = orderId,
                        status = if (isAuto) "O" else "I",
                        products = purchase.products
                    )
                    setSkuStateFromPurchase(purchase)
                }
            }
        }

        // Known SKUs that appear in none of the purchases are marked as not purchased
        if (knownSkUs != null) {
            knownSkUs.forEach { sku ->
                if (!purchasedSkus.contains(sku)) {
                    setSkuState(sku, SkuState.SKU_STATE_NOT_PURCHASED)
                }
            }
        }
    }


    /**
     * Returns at once if this purchase already has a consume call outstanding.
     */
    private fun consumePurchase(purchase: Purchase) {
        if (purchase in purchaseConsumptionInProgress) {
            return
        }
        purchaseConsumptionInProgress.add(purchase)
        val consumeParams = ConsumeParams.newBuilder().apply {
            setPurchaseToken(purchase.purchaseToken)
        }

        billingClient.consumeAsync(consumeParams.build()) { billingResult, purchaseToken ->
            val responseCode = billingResult.responseCode
            loggerDInternal("onConsumeResponse: code= $responseCode , msg= ${billingResult.debugMessage}, param2= $purchaseToken")
            // Removed before the result is checked, so after a failure a later refresh can try to
            // consume again.
            purchaseConsumptionInProgress.remove(purchase)
            when (responseCode) {
                BillingResponseCode.OK -> {
                    purchaseConsumed.postValue(purchase.products)
                    // Consumed products go back to NOT_PURCHASED so they can be bought again, and
                    // getCanPurchasedLiveData turns true.
                    purchase.products.forEach { sku ->
                        setSkuState(sku, SkuState.SKU_STATE_NOT_PURCHASED)
                    }
                    // newPurchase fires only if the offer stored at launch belongs to this
                    // purchase; the stored offer is cleared either way.
                    val offerInfo = launchSkuOfferInfo
                    if (offerInfo != null && purchase.products.contains(offerInfo.sku)) {
                        newPurchase.postValue(offerInfo)
                    }
                    launchSkuOfferInfo = null
                }
                else -> {
                    loggerEInternal("Error while consuming")
                }
            }
        }
    }


    /**
     * Synchronized so that checking and setting isBillingConnectRequesting cannot interleave
     * between threads. Every call past the guard counts as an attempt, and once the count exceeds
     * 100 no connection is started.
     */
    @Synchronized
    private fun startBillingConnectRequest() {
        if (isBillingConnectRequesting) {
            return
        }
        loggerDInternal("startBillingConnectRequest: currentReconnectTimes = $currentReconnectTimes")
        isBillingConnectRequesting = true
        currentReconnectTimes++
        if (currentReconnectTimes <= MAX_ENABLE_DISCONNECTED_RETRY_CONNECT_TIMES) {
            billingClient.startConnection(this@BillingClientLifecycle)
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // Cleared first so a later disconnect can start a new request.
        isBillingConnectRequesting = false
        loggerDInternal("onBillingSetupFinished: ${result.responseCode}, msg: ${result.debugMessage}")
        when (result.responseCode) {
            BillingResponseCode.OK -> {
                // Success resets the backoff to one second and drops queued retries before both
                // refreshes run.
                reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
                if (billingClient.isReady) {
                    handler.removeCallbacksAndMessages(null)
                }

                refreshPurchasesAsync()
                queryProductsDetailsAsync()
            }
        }
    }


    override fun onBillingServiceDisconnected() {
        loggerEInternal("onBillingServiceDisconnected")
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    /**
     * Schedules one retry on the main handler. Delays run 1 s, 2 s, 4 s … 512 s; the next
     * doubling, 1,024,000 ms, is capped to 900,000 ms (15 min) for every later retry. The doubling
     * happens after posting, so each retry waits the value from before the doubling.
     */
    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        if (currentReconnectTimes <= MAX_ENABLE_DISCONNECTED_RETRY_CONNECT_TIMES) {
            loggerDInternal(
                "retryBillingServiceConnectionWithExponentialBackoff: reconnectMilliseconds: $reconnectMilliseconds, total current Reconnect Times: $currentReconnectTimes"
            )
            handler.postDelayed({
                // Checked again when the retry fires: a connection made in the meantime, or the
                // attempt limit, cancels it.
                if (!billingClient.isReady && currentReconnectTimes <= MAX_ENABLE_DISCONNECTED_RETRY_CONNECT_TIMES) {
                    startBillingConnectRequest()
                }
            }, reconnectMilliseconds)
            reconnectMilliseconds =
                min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
        }
    }

    /**
     * Sends one request per product type; each response arrives separately in
     * onProductDetailsResponse.
     */
    private fun queryProductsDetailsAsync() {
        if (billingClient.isReady) {
            if (knownInAppSKUs.isNotEmpty()) {
                queryProductsDetailsWithType(knownInAppSKUs, BillingClient.ProductType.INAPP)
            }
            if (knownSubscriptionSKUs.isNotEmpty()) {
                queryProductsDetailsWithType(knownSubscriptionSKUs, BillingClient.ProductType.SUBS)
            }
        }
    }

    private fun queryProductsDetailsWithType(
        list: List<String>?,
        @BillingClient.ProductType product: String
    ) {
        if (list.isNullOrEmpty()) return
        val productList = list.map { str ->
            QueryProductDetailsParams.Product.newBuilder().setProductId(str).setProductType(product)
                .build()
        }
        val productsDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(productList)
        billingClient.queryProductDetailsAsync(productsDetailsParams.build(), this)
    }

    /**
     * 根据购买状态更新 skuStateMap 中各商品的状态
     */
    private fun setSkuStateFromPurchase(purchase: Purchase) {
        // PURCHASED and acknowledged maps to PURCHASED_AND_ACKNOWLEDGED, PURCHASED otherwise to
        // PURCHASED, PENDING to PENDING and UNSPECIFIED_STATE to NOT_PURCHASED; any other state is
        // logged and the product skipped. return@forEach ends only the current product, so an
        // unknown id does not stop the loop.
        purchase.products.forEach { productId ->
            val skuStateLiveData = skuStateMap[productId]
            if (skuStateLiveData == null) {
                loggerEInternal(
                    " Unknown SKU: $productId form purchase: $purchase .\n                           Check to make sure SKU matches SKUS in Google Play Console.\n                    ".trimIndent()
                )
                return@forEach
            }
            val newSkuState = when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    if (purchase.isAcknowledged) {
                        SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
                    } else {
                        SkuState.SKU_STATE_PURCHASED
                    }
                }
                Purchase.PurchaseState.PENDING -> {
                    SkuState.SKU_STATE_PENDING
                }
                Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                    SkuState.SKU_STATE_NOT_PURCHASED
                }
                else -> {
                    loggerEInternal("Purchase in unknown state: ${purchase.purchaseState}")
                    return@forEach
                }
            }

            // Same persistence as setSkuState: the cache is updated, and the preferences key is
            // set for an acknowledged product or cleared if it held this one.
            skuStateLiveData.postValue(newSkuState)
            BillingCache.updateSkuState(productId, newSkuState)
            if (newSkuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED) {
                spUtils.putString(SP_SUCCESS_ACK_SKU_KEY, productId)
            } else {
                checkIfClearSPSku(productId)
            }
        }
    }

    /**
     * Cancels any previous timer first, so at most one timer started here runs; it lasts 5 s and
     * ticks every second.
     */
    private fun start5SCountDownTimer() {
        fiveSCountDownTimer?.cancel()
        fiveSCountDownTimer = object : CountDownTimer(5 * 1000L, 1000) {
            override fun onTick(l: Long) {
            }

            override fun onFinish() {
                spUtils.getString(SP_SUCCESS_ACK_SKU_KEY, "")
                skuStateMap.entries.forEach { mutableEntry ->
                    val mutableSkuState = mutableEntry.value
                    val skuState = mutableSkuState.value
                }
            }
        }
        fiveSCountDownTimer?.start()
    }

    /**
     * The ?. chain makes every append do nothing while internalPurchaseInfoLog is null.
     */
    private fun updateInternalPurchaseLog(list: List<Purchase>?) {
        if (list.isNullOrEmpty()) return
        list.forEachIndexed { index, purchase ->
            internalPurchaseInfoLog?.append("Purchase {$index} :\n")?.run {
                append("\t orderId = ${purchase.orderId}, ")
                    .append("productIds = ${purchase.products}, ")
                    .append("purchaseTime = ${purchase.purchaseTime.toDateString()}, ")
                    .append("Acknowledged = ${purchase.isAcknowledged}, ")
                    .append("AutoRenew = ${purchase.isAutoRenewing}\n")
            }
        }
        if (internalPurchaseInfoLog?.isNotEmpty() == true) {
            loggerIInternal(internalPurchaseInfoLog.toString())
        }
    }

    /**
     * A fresh builder lets billingInternalPurchaseAndProductsLog show collected text instead of
     * "Empty" once something is appended.
     */
    private fun clearInternalPurchaseLog() {
        internalPurchaseInfoLog = StringBuilder()
    }

    private fun clearInternalProductDetailsLog() {
        internalProductDetailsInfoLog = StringBuilder()
    }

    /**
     * A null params becomes an empty Bundle, so both AnalyticsManager and EventLogger receive a
     * non-null bundle.
     */
    private fun logEvent(event: String, params: Bundle? = null) {
        loggerDInternal("logEvent: $event, $params")
        val bundle = if (params == null) {
            Bundle()
        } else {
            params
        }
        AnalyticsManager.logEvent(event, bundle)
        EventLogger.logEvent(bundle, event)
    }

    /**
     * Formats epoch milliseconds in GMT; the "hh" field counts hours from 1 to 12.
     */
    private fun Long.toDateString(format: String? = "yyyy-MM-dd hh:mm:ss"): String {
        val simpleDateFormat = SimpleDateFormat(format).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        return simpleDateFormat.format(Date(this))
    }

    private fun loggerIInternal(message: String) {
    }

    private fun loggerDInternal(message: String) {
    }

    private fun loggerEInternal(message: String) {
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        val productDetailsList = productDetailsResult.productDetailsList
        loggerDInternal(
            "onProductDetailsResponse: code= $responseCode , msg= $debugMessage, productDetailList size: ${productDetailsList.size}"
        )
        when (responseCode) {
            BillingResponseCode.OK -> {
                if (productDetailsList.isNotEmpty()) {
                    productDetailsList.forEach { productDetails ->
                        productDetails.subscriptionOfferDetails?.forEach {
                            it.installmentPlanDetails
                        }
                        val sku = productDetails.productId
                        val skuDetailsLiveData = skuDetailsLiveDataMap[sku]
                        // Details for ids that are in neither known list are dropped.
                        if (skuDetailsLiveData == null) {
                            loggerEInternal("Unknown sku: $sku, $productDetails")
                        } else {
                            loggerDInternal("onProductDetailsResponse: sku= $sku , productDetail: $productDetails")
                            // Posting updates the price, currency and purchasable LiveData built
                            // on this entry.
                            skuDetailsLiveData.postValue(productDetails)
                            parseProductDetailsForPlanAndLog(productDetails)
                        }
                    }

                    internalProductDetailsInfoLog?.toString()
                }

                // Stamped even when the list is empty, so a successful but empty response still
                // holds off new queries for four hours.
                skuDetailsResponseTime = SystemClock.elapsedRealtime()
            }
            else -> {
                // A failure resets the stamp to minus four hours, so the next active details
                // observer queries immediately instead of waiting.
                skuDetailsResponseTime = -SKU_DETAILS_REQUEST_TIME
            }
        }
    }

    /**
     * The highest-priced phase wins, and on a tie the first is kept. Example: phases of 0, 990,000
     * and 4,990,000 micros give the formatted 4,990,000 price. No details or no offers give "".
     */
    private fun getSubSkuOfferPrice(productDetails: ProductDetails?): String {
        var offerPrice = ""
        var priceAmount = Long.MIN_VALUE
        productDetails?.subscriptionOfferDetails?.forEach { subscriptionOfferDetails ->
            subscriptionOfferDetails.pricingPhases.pricingPhaseList.forEach { pricingPhases ->
                if (pricingPhases.priceAmountMicros > priceAmount) {
                    priceAmount = pricingPhases.priceAmountMicros
                    offerPrice = pricingPhases.formattedPrice
                }
            }
        }
        return offerPrice
    }

    private fun getSubSkuOfferMaxAmountPrice(productDetails: ProductDetails?): Long {
        var priceAmount = Long.MIN_VALUE
        productDetails?.subscriptionOfferDetails?.forEach { subscriptionOfferDetails ->
            subscriptionOfferDetails.pricingPhases.pricingPhaseList.forEach { pricingPhases ->
                if (pricingPhases.priceAmountMicros > priceAmount) {
                    priceAmount = pricingPhases.priceAmountMicros
                }
            }
        }
        // With no phases, priceAmount stays Long.MIN_VALUE, which max clamps to 0.
        return max(0L, priceAmount)
    }

    /**
     * Currency of the phase that getSubSkuOfferPrice picks; "" when nothing is loaded.
     */
    private fun getSubSkuMaxPriceCurrency(productDetails: ProductDetails?): String {
        var maxPriceCurrency = ""
        var priceAmount = Long.MIN_VALUE
        productDetails?.subscriptionOfferDetails?.forEach { subscriptionOfferDetails ->
            subscriptionOfferDetails.pricingPhases.pricingPhaseList.forEach { pricingPhases ->
                if (pricingPhases.priceAmountMicros > priceAmount) {
                    priceAmount = pricingPhases.priceAmountMicros
                    maxPriceCurrency = pricingPhases.priceCurrencyCode
                }
            }
        }
        return maxPriceCurrency
    }

    /**
     * Runs only for ids in the subscription list and not in the in-app list, and each offer gets
     * its own cheapest phase. Example: offers with phases [0, 4,990,000] and [4,990,000] give two
     * entries priced 0 and 4,990,000. A null subscriptionOfferDetails keeps the earlier map entry.
     */
    private fun parseProductDetailsForPlanAndLog(productDetails: ProductDetails) {
        val productId = productDetails.productId
        if (knownInAppSKUs.contains(productId) || !knownSubscriptionSKUs.contains(productId)) {
            return
        }

        productDetails.subscriptionOfferDetails?.let { subscriptionOfferDetailsList ->
            skuOfferTagMap.remove(productId)
            val sKUTagOfferInfos =
                mutableListOf<SKUTagOfferInfo>()
            subscriptionOfferDetailsList.forEach subscriptionOfferDetails@{ subscriptionOfferDetails ->
                var lowestPrice: Long = Long.MAX_VALUE
                var offerTags = listOf<String>()
                var currencyCode = ""
                var period = ""

                val offerId = subscriptionOfferDetails.offerId.orEmpty().ifEmpty { emptyOfferId }
                subscriptionOfferDetails.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                    if (lowestPrice > pricingPhase.priceAmountMicros) {
                        lowestPrice = pricingPhase.priceAmountMicros
                        offerTags = subscriptionOfferDetails.offerTags
                        currencyCode = pricingPhase.priceCurrencyCode
                        period = pricingPhase.billingPeriod
                    }
                }
                sKUTagOfferInfos.add(
                    SKUTagOfferInfo(
                        productId, offerId,
                        offerTags, lowestPrice, currencyCode, period
                    )
                )
            }
            skuOfferTagMap[productId] = sKUTagOfferInfos
        }
    }

    /**
     * On success every product of the purchase becomes PURCHASED_AND_ACKNOWLEDGED, and newPurchase
     * fires if the stored launch offer matches. Any other result changes nothing, so the purchase
     * stays unacknowledged and the next refresh tries again.
     */
    private fun acknowledgePurchase(purchase: Purchase, isAuto: Boolean, orderId: String) {
        billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        ) { billingResult ->
            val responseCode = billingResult.responseCode
            loggerDInternal("onAcknowledgePurchaseResponse: code= $responseCode , msg= ${billingResult.debugMessage}")
            when (responseCode) {
                BillingResponseCode.OK -> {
                    purchase.products.forEach { sku ->
                        setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                    }
                    val offerInfo = launchSkuOfferInfo
                    if (offerInfo != null && purchase.products.contains(offerInfo.sku)) {
                        newPurchase.postValue(offerInfo)
                    }
                    launchSkuOfferInfo = null
                }
            }
        }
    }

    /**
     * Posts the response code before anything else, so observers see every result, errors
     * included.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        loggerDInternal(
            "onPurchasesUpdated: code= $responseCode , msg= ${billingResult.debugMessage} , purchaseList: $purchases"
        )
        launchingBillingResult.postValue(responseCode)
        when (responseCode) {
            BillingResponseCode.OK -> {
                if (!purchases.isNullOrEmpty()) {

                    // A null known list is passed because a flow result covers only the bought
                    // items; passing a list would mark every other product NOT_PURCHASED.
                    processPurchaseList(purchases, null, false)

                    billingFlowInProcess.postValue(false)
                    return
                } else {
                    loggerEInternal(
                        "onPurchasesUpdated: BillingResponse OK, but purchaseList null or empty."
                    )
                }
            }
            // USER_CANCELED, DEVELOPER_ERROR and ITEM_ALREADY_OWNED drop the stored launch offer;
            // other error codes keep it.
            BillingResponseCode.USER_CANCELED -> {
                launchSkuOfferInfo = null
                loggerEInternal("onPurchasesUpdated: User canceled the purchase.")
            }
            BillingResponseCode.DEVELOPER_ERROR -> {
                launchSkuOfferInfo = null
                loggerEInternal(
                    "onPurchasesUpdated: \n                       Developer error means that Google Play does not recognize the configuration. \n                       If you are just getting started, make sure you have configured the application correctly in the Google Play Console. \n                       The SKU product ID must match and the APK you are using must be signed with release keys."
                )
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                launchSkuOfferInfo = null
                loggerEInternal("onPurchasesUpdated: The user already owns this item.")
            }
        }
        // Every path except a handled OK result ends the flow here, which allows refreshes again.
        billingFlowInProcess.postValue(false)
    }

    /**
     * The result decides whether a PURCHASED purchase is processed at all.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        return Security.verifyPurchase(
            purchase.originalJson,
            purchase.signature,
            base64PublicKey
        )
    }

    /**
     * Needs a ready client and loaded details for sku; otherwise ERROR is posted and nothing
     * launches. Without oldSku a new purchase launches. With oldSku, current subscriptions are
     * queried first and the flow continues in launchBillingFlowCallback as a subscription change.
     */
    fun launchBillingFlow(
        activity: Activity,
        sku: String,
        isPersonalizedAds: Boolean = true,
        oldSku: String? = null
    ) {
        val skuDetailsLiveData = skuDetailsLiveDataMap[sku]
        val skuDetails = skuDetailsLiveData?.value

        if (billingClient.isReady && skuDetails != null) {
            if (oldSku.isNullOrEmpty()) {
                launchSkuOfferInfo = null
                val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> = mutableListOf()
                productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetails)
                        .apply {
                            // Subscriptions need an offer token; the cheapest offer is chosen,
                            // which also fills launchSkuOfferInfo.
                            if (knownSubscriptionSKUs.contains(sku)) {
                                val subscriptionOfferDetails =
                                    skuDetails.subscriptionOfferDetails
                                val offerToken =
                                    findSubProductLowestPriceOfferToken(sku, subscriptionOfferDetails)
                                if (offerToken.isNotEmpty()) {
                                    setOfferToken(offerToken)
                                } else {
                                    launchingBillingResult.postValue(BillingResponseCode.ERROR)
                                    launchSkuOfferInfo = null
                                    loggerEInternal("Billing launch failed: $sku")
                                    // apply is inline, so this return leaves launchBillingFlow
                                    // itself: nothing is built or launched after the ERROR post.
                                    return
                                }
                            } else if (knownInAppSKUs.contains(sku)) {
                                val oneTimePurchaseOfferDetails =
                                    skuDetails.oneTimePurchaseOfferDetails
                                // In-app launches record price and currency with an empty offer
                                // id, tags and period. A product in neither list launches with
                                // launchSkuOfferInfo null.
                                launchSkuOfferInfo = oneTimePurchaseOfferDetails?.run {
                                    SKUTagOfferInfo(
                                        sku,
                                        "",
                                        emptyList(),
                                        priceAmountMicros,
                                        priceCurrencyCode,
                                        ""
                                    )
                                }
                            }
                        }
                        .build()
                )
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setIsOfferPersonalized(isPersonalizedAds)
                    .setProductDetailsParamsList(productDetailsParamsList).build()
                val launchBillingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
                val responseCode = launchBillingResult.responseCode
                val debugMessage = launchBillingResult.debugMessage
                if (responseCode == BillingResponseCode.OK) {
                    // Blocks refreshPurchasesAsync and refreshProductAsync until
                    // onPurchasesUpdated posts false.
                    billingFlowInProcess.postValue(true)
                } else {
                    // A failed launch posts ERROR and leaves billingFlowInProcess as it was.
                    launchingBillingResult.postValue(BillingResponseCode.ERROR)
                    loggerEInternal("Billing launch failed: $debugMessage")
                }
            } else {
                // For a subscription change, the old purchase token has to come from the current
                // subscription purchases.
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS).build()
                ) { billingResult, purchases ->
                    launchBillingFlowCallback(
                        billingResult,
                        sku,
                        skuDetails,
                        isPersonalizedAds,
                        oldSku,
                        purchases,
                        activity
                    )
                }
            }
        } else {
            launchingBillingResult.postValue(BillingResponseCode.ERROR)
        }
    }

    /**
     * Launches only when exactly one current purchase contains oldSku and the new product has an
     * offer token. No match, several matches or a failed query end with a log call only, and
     * nothing is posted to launchingBillingResult.
     */
    private fun launchBillingFlowCallback(
        billingResult: BillingResult,
        sku: String,
        skuDetails: ProductDetails,
        isPersonalizedAds: Boolean,
        oldSku: String,
        purchases: List<Purchase>,
        activity: Activity
    ) {
        val tempPurchases = mutableListOf<Purchase>()
        if (billingResult.responseCode != BillingResponseCode.OK) {
            loggerEInternal("Problem getting purchases: ${billingResult.debugMessage}")
        } else {
            purchases.forEach { purchase ->
                purchase.products.forEach {
                    // The contains check keeps a purchase that lists oldSku more than once from
                    // being counted twice.
                    if (it == oldSku && !tempPurchases.contains(purchase)) {
                        tempPurchases.add(purchase)
                    }
                }
            }
        }
        // Also stores the chosen offer in launchSkuOfferInfo, even when the launch is then
        // skipped.
        val transferToken =
            findSubProductLowestPriceOfferToken(sku, skuDetails.subscriptionOfferDetails)
        if (transferToken.isNotEmpty() && tempPurchases.size == 1) {
            val billingFlowParams = BillingFlowParams.newBuilder().apply {
                setIsOfferPersonalized(isPersonalizedAds)
                // The old purchase token identifies the subscription being replaced.
                setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(
                        tempPurchases[0].purchaseToken
                    ).build()
                )
                setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(skuDetails)
                            .setOfferToken(transferToken)
                            .build()
                    )
                )
            }.build()
            val launchBillingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            val responseCode = launchBillingResult.responseCode
            val debugMessage = launchBillingResult.debugMessage
            if (responseCode == BillingResponseCode.OK) {
                billingFlowInProcess.postValue(true)
            } else {
                launchingBillingResult.postValue(BillingResponseCode.ERROR)
                launchSkuOfferInfo = null
                loggerEInternal("Billing launch failed: $debugMessage")
            }
        } else {
            loggerEInternal(
                "${tempPurchases.size} subscriptions subscribed to, or offerToken empty (t: $transferToken). " +
                        "Upgrade not possible."
            )
        }
    }

    /**
     * Drops queued reconnect retries before ending the connection, so none can restart it
     * afterwards.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        billingClient.endConnection()
    }

    /**
     * Reads purchases again each time the owner resumes, subject to the billingFlowInProcess gate.
     */
    override fun onResume(owner: LifecycleOwner) {
        refreshPurchasesAsync()
    }

    /**
     * A product moves through these states: NOT_PURCHASED, PENDING, PURCHASED (not yet
     * acknowledged), PURCHASED_AND_ACKNOWLEDGED. Only the last counts as owned in
     * getIsPurchasedLiveData and in the preferences key.
     */
    enum class SkuState {
        SKU_STATE_NOT_PURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }
}
