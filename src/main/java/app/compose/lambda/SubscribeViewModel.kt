/*
 * Bridges the registry's callbacks to the subscription UI. Construction registers this object as
 * both listener kinds and requests a refresh. Callbacks publish through postValue, which may be
 * called off the main thread. onCleared undoes both registrations.
 */
package app.compose.lambda

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalvevan.lg.remote.presentation.subscribe.ListenerHelper
import paywall.CastDeviceRegistry
import paywall.CastDeviceRegistry.CastDeviceListener
import paywall.CastDeviceRegistry.RegistryListener
import paywall.CastDeviceRegistry.SubscriptionInfo
import paywall.PaywallEvent
import remote.market.iap.PurchaseResult

/**
 * 订阅页的 ViewModel：把 CastDeviceRegistry 的回调转发为 LiveData。
 */
class SubscribeViewModel : ViewModel(), CastDeviceListener, RegistryListener {
    val listenerHelper = ListenerHelper()
    val connectedLiveData = MutableLiveData<Boolean>()
    val purchaseLiveData = MutableLiveData<PurchaseResult>()
    val resultLiveData = MutableLiveData<SubscriptionInfo?>()
    val errorLiveData = MutableLiveData<Unit>()

    var pendingState: SubscribeState? = null
    var isOpen = false
    var isLoading = false
    var isConnected = false
    var isRestored = false
    var isFinished = false

    init {
        CastDeviceRegistry.attach(this)
        CastDeviceRegistry.registryListeners.add(this)
        // Registration comes before the refresh, so callbacks raised by the refresh can reach this
        // instance.
        CastDeviceRegistry.refresh(false)
    }

    override fun onEvent(event: PaywallEvent, param: Any) {
        when (event) {
            // Each event's param must have the type cast here; PRODUCT_DETAILS ignores its param
            // and only signals errorLiveData.
            PaywallEvent.STATUS -> connectedLiveData.postValue(param as Boolean)
            PaywallEvent.PURCHASE -> purchaseLiveData.postValue(param as PurchaseResult)
            PaywallEvent.PRODUCT_DETAILS -> errorLiveData.postValue(Unit)
            else -> {}
        }
    }

    override fun onSubscriptionChanged(info: SubscriptionInfo) {
        resultLiveData.postValue(info)
    }

    public override fun onCleared() {
        // Undoes the init registrations so a cleared ViewModel is no longer notified.
        CastDeviceRegistry.detach(this)
        val list = CastDeviceRegistry.registryListeners
        if (list.contains(this)) list.remove(this)
    }
}
