/*
 * Forwards a banner's load success and failure to the main thread, each wrapped in o0OOo000_2 with
 * 6. Success posts a ComponentFactory of the request; failure posts a MultiAction carrying the
 * request and the error.
 */
package app.ads3

import app.core2.MultiAction
import ads.banner2.AdEventListener
import adcore.LoadError
import dramerex.o0OOo000_2
import app.analytics.ConfigBundle
import app.callbacks.ComponentFactory
import utils.MainHandler

class BannerEventDispatcher(private val request: ConfigBundle) : AdEventListener {
    override fun logcatLoadAdSucceeded() {
        MainHandler.post(
            o0OOo000_2(
                6,
                ComponentFactory(request)
            )
        )
    }

    override fun onAdFailedToLoad(adError: LoadError) {
        MainHandler.post(
            o0OOo000_2(
                6,
                MultiAction(1, request, adError)
            )
        )
    }
}
