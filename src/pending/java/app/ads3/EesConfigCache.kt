/*
 * Looks up an app's config on a miss in a cache holding up to 20 entries, reading the stored bytes
 * from the service's database helper. The bytes go back to the service, and the returned value is
 * then read from the service's own locked store under the same appId.
 */
package app.ads3

import app.pairing.BoundedCache
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzc
import com.google.android.gms.measurement.internal.zzht
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzpg

class EesConfigCache(@JvmField val measurementService: zzht) : BoundedCache(20) {
    override fun loadOnMiss(obj: Any?): zzc? {
        val appId = obj as String
        Preconditions.OooO0o0(appId)
        val service = measurementService
        service.OooO0oo()
        Preconditions.OooO0o0(appId)
        val databaseHelper = service.Oooo0OO.Oooo0o0
        zzpg.OoooO(databaseHelper)
        // No stored row means a null result and no logging or service update.
        val holder = databaseHelper.queryConfig(appId) ?: return null
        val logger = service.Oooo0O0.Oooo0oo
        zzic.OooOO0o(logger)
        logger.OoooOOO.OooO0O0(appId, "Populate EES config from database on cache miss. appId")
        service.OooOOOO(appId, service.OooOOOo(appId, holder.owner as ByteArray))
        // Copy the cache entries while holding its lock
        val cache = service.OoooO
        // Entries are copied under cache.lock so the lookup below does not race writers; the value
        // returned is whatever the preceding service call left under appId, or null.
        val values = synchronized(cache.lock) {
            val map = LinkedHashMap<Any?, Any?>(cache.store.map.entries.size)
            cache.store.map.entries.forEach { map[it.key] = it.value }
            map
        }
        return values[appId] as zzc?
    }
}
