package remote.pairing

import app.cast2.CastFacade
import app.cast2.MediaPlayerCastProvider

/**
 * The one webOS/DLNA cast provider of the process, built on first use on the cast facade's local
 * media source (the merged FireServiceSupplier, case 1, is its factory).
 */
object CastProviderHolder {
    private var current: Lazy<MediaPlayerCastProvider> = newProvider()

    val providerLazy: Lazy<MediaPlayerCastProvider>
        @Synchronized get() = current

    val mediaPlayerCastProvider: MediaPlayerCastProvider
        get() = providerLazy.value

    private fun newProvider() = lazy { MediaPlayerCastProvider(CastFacade.mediaContext.value) }

    /** Cancels the provider's timer when the Application ends; a later start gets a new provider. */
    @Synchronized
    fun release() {
        if (current.isInitialized()) current.value.timer.cancel()
        current = newProvider()
    }
}
