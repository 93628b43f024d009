package ads.response2

import dramerex.AdLogger
import android.os.Build
import android.os.Bundle
import com.google.android.gms.common.annotation.KeepForSdk

/**
 * T is the concrete builder type; self() lets each setter return it for chaining.
 */
@KeepForSdk
abstract class AdRequestBuilder<T : AdRequestBuilder<T>>(@JvmField val adUnitId: String?) {
  @JvmField val categoryExclusions = linkedSetOf<String>()
  @JvmField var contentUrl: String? = null
  @JvmField val customTargeting = LinkedHashMap<String, String>()
  @JvmField var googleExtrasBundle = Bundle()
  @JvmField val keywords = hashSetOf<String>()
  @JvmField val neighboringContentUrls = hashSetOf<String>()
  @JvmField val adSourceExtrasBundles = LinkedHashMap<String, Bundle>()
  @JvmField var requestAgent: String? = null

  /** Adds a key-value pair for custom targeting. */
  fun addCustomTargeting(key: String, value: String): T {
    // A repeated key replaces the earlier value.
    customTargeting[key] = value
    return self()
  }

  /** Sets the Google extras bundle; on API 26 and above a deep copy of it is kept. */
  fun setGoogleExtrasBundle(extraBundle: Bundle): T {
    var bundle = extraBundle
    // Bundle.deepCopy exists only from API 26, so below it the caller's bundle is kept and later
    // changes to it show through.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      bundle = extraBundle.deepCopy()
    }
    googleExtrasBundle = bundle
    return self()
  }

  /** Replaces the neighboring content URLs, skipping empty ones. */
  fun setNeighboringContentUrls(neighboringContentUrls: Set<String>): T {
    // Clearing first means an empty set removes every URL set before.
    this.neighboringContentUrls.clear()
    neighboringContentUrls.forEach { address ->
      if (address.isEmpty()) {
        // An empty entry is logged and dropped; the rest are still kept.
        AdLogger.warn("Neighboring content URL should not be empty.", null)
      } else {
        this.neighboringContentUrls.add(address)
      }
    }
    return self()
  }

  abstract fun self(): T
}
