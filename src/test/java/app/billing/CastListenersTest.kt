package app.billing

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app/billing copy's screens hear the paywall hub: a successful remote-config fetch re-reads
 * the paid state and tells every registered listener (unpaid with the stand-in store); a failed
 * fetch tells nobody, and a removed listener hears nothing more.
 */
@RunWith(RobolectricTestRunner::class)
class CastListenersTest {
    @Test
    fun aConfigFetchTellsTheRegisteredScreensThePaidState() {
        val heard = mutableListOf<Pair<StatusEvent, Any>>()
        val listener = CastListeners.StatusListener { event, param -> heard += event to param }
        CastListeners.register(listener)

        PaywallFetchListener().onFetchResult(false)
        assertEquals(emptyList<Pair<StatusEvent, Any>>(), heard)
        PaywallFetchListener().onFetchResult(true)
        assertEquals(listOf(StatusEvent.STATUS to false), heard)

        CastListeners.remove(listener)
        PaywallFetchListener().onFetchResult(true)
        assertEquals(1, heard.size)
    }
}
