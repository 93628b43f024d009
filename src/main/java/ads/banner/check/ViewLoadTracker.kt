/*
 * Keeps a per-view record of whether a load is in flight, whether a finished result may be reused,
 * and which request is current. Callers start with beginLoad, which answers Loading, Reuse or a
 * new Load request. completeRequest later ends that request and sets the reuse flag, and
 * isCurrentRequest matches a result against the latest request. All methods lock the tracker, so
 * these steps never interleave.
 */
package ads.banner.check

import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean

// Tracks load requests per view so that a view is either loading, reused or loaded anew.
class ViewLoadTracker<V : Any> {
    /**
     * Keyed by reference, so two views that are equal but distinct still get separate entries.
     */
    val entries = IdentityHashMap<V, ViewEntry>()

    @Synchronized
    fun beginLoad(view: V, reloadIfAvailable: Boolean): LoadState {
        // The entry is created on first sight, so even a Loading or Reuse answer leaves one in the
        // map.
        val entry = entries.getOrPut(view) { ViewEntry() }
        if (entry.loadingRequest != null) return LoadState.Loading
        if (entry.reuse && !reloadIfAvailable) return LoadState.Reuse

        // reloadable records whether the view already had a reusable result: reloadIfAvailable
        // true on a reusable view yields a request with reloadable true.
        return LoadRequest(entry.reuse).also {
            entry.loadingRequest = it
            entry.currentRequest = it
        }.let(LoadState::Load)
    }

    @Synchronized
    fun resetStaleRequests() {
        val iterator = entries.values.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val request = entry.loadingRequest ?: continue
            if (!request.pending) {
                entry.loadingRequest = null
                entry.currentRequest = null
                // Non-reusable entries are dropped entirely, while reusable ones stay so a later
                // beginLoad can still answer Reuse.
                if (!entry.reuse) iterator.remove()
            }
        }
    }

    @Synchronized
    fun completeRequest(view: V, request: LoadRequest, reuse: Boolean): Boolean {
        val entry = entries[view] ?: return false
        // Only the exact in-flight request, compared by reference and still pending, can complete;
        // otherwise the entry is left untouched and false is returned.
        if (entry.loadingRequest !== request || !request.pending) return false
        // currentRequest is kept, so isCurrentRequest stays true after completion until a newer
        // load or a reset replaces it.
        entry.loadingRequest = null
        entry.reuse = reuse
        return true
    }

    @Synchronized
    fun removeView(view: V) {
        entries.remove(view)
    }

    @Synchronized
    fun isCurrentRequest(view: V, request: LoadRequest): Boolean {
        return entries[view]?.currentRequest === request
    }

    sealed interface LoadState {
        data object Reuse : LoadState
        data object Loading : LoadState
        data class Load(val request: LoadRequest) : LoadState
    }

    class LoadRequest(val reloadable: Boolean) {
        var pending = false
        val consumed = AtomicBoolean(false)
    }

    class ViewEntry {
        var reuse = false
        var loadingRequest: LoadRequest? = null
        var currentRequest: LoadRequest? = null
    }
}
