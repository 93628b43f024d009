package ads.init

import adloader.AdLoadCallback

class NativeAdListener : AdLoadCallback {
    /**
     * A failed load is ignored; only onReady calls PromoManager.showEnabledTypes.
     */
    override fun onFailed() {}

    override fun onReady() {
        PromoManager.showEnabledTypes()
    }
}
