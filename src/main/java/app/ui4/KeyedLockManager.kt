/*
 * Hands out one lock object per string key, created on first request and kept for every later
 * call.
 */
package app.ui4

import java.util.LinkedHashMap

object KeyedLockManager {
  private val locks = LinkedHashMap<String, Any>()
  private val lockGuard = Any()

  fun acquireLock(key: String): Any {
    synchronized(lockGuard) {
      Logger2.logDebug("SyncManager", "acquireLock key=$key")
      return locks.getOrPut(key) { Any() }
    }
  }
}
