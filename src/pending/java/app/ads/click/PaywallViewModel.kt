/*
 * Holds paywall state for the UI. On creation it registers itself with CastListeners. It then
 * turns purchase status and billing-state callbacks into LiveData posts, and it unregisters in
 * onCleared. Because postValue is used, callbacks may arrive on any thread, and observers receive
 * the latest value on the main thread.
 */
package app.ads.click

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.CastListeners
import app.billing.StatusEvent
import com.dalvevan.lg.remote.presentation.subscribe.PurchaseGate
import remote.market.iap.PurchaseResult

class PaywallViewModel : ViewModel(),
    CastListeners.StatusListener,
    CastListeners.BillingStateListener {

    val subscriptionHelper = PurchaseGate()
    val loading = MutableLiveData<Boolean>()
    val purchaseResult = MutableLiveData<PurchaseResult>()
    val billingEvent = MutableLiveData<CastListeners.SettingsToggleState>()
    val completed = MutableLiveData<Unit>()

    lateinit var purchaseContext: PurchaseEventContext
    internal var isLoading: Boolean = false
    internal var isRestoring: Boolean = false
    internal var isConnected: Boolean = false
    internal var isPro: Boolean = false
    internal var isAdsRemoved: Boolean = false

    init {
        CastListeners.observeStatus(this)
        CastListeners.billingStateListeners.add(this)

        // Registering first means a status reported in response to this request can reach this
        // view model.
        CastListeners.requestStatus(false)
    }
    /**
     * Param is cast according to the event type: a Boolean for Loading and a PurchaseResult for
     * Result. A mismatched param throws ClassCastException.
     */
    override fun onPurchaseEvent(type: StatusEvent, param: Any) {
        when (type) {
            StatusEvent.Loading -> {
                loading.postValue(param as Boolean)
            }

            StatusEvent.Result -> {
                purchaseResult.postValue(param as PurchaseResult)
            }

            StatusEvent.Completed -> {
                completed.postValue(Unit)
            }
        }
    }

    override fun onBillingState(result: CastListeners.SettingsToggleState) {
        billingEvent.postValue(result)
    }

    public override fun onCleared() {
        CastListeners.removeStatusObserver(this)

        if (CastListeners.billingStateListeners.contains(this)) {
            CastListeners.billingStateListeners.remove(this)
        }
    }

}
