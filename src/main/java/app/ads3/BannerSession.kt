/*
 * Keeps one ad unit's per-view load states; releaseUnused, under the map's lock, drops loads not
 * yet in flight and removes entries for views that are not attached.
 */
package app.ads3

import com.google.android.libraries.ads.mobile.sdk.banner.AdView

class BannerSession(val adUnitId: String) {
    val viewStates = ViewStateMap<AdView>()

    fun releaseUnused() {
        synchronized(viewStates) {
            val iterator = viewStates.entries.values.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val pending = entry.pending
                // An in-flight load is kept so that its callback can still complete it through
                // tryComplete.
                if (pending != null && !pending.inFlight) {
                    entry.pending = null
                    entry.current = null
                    if (!entry.attached) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    abstract class BannerSessionBase
}
