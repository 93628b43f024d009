/*
 * Holds an ad request's settings as public read-only references. The collection types match the
 * fields AdRequestBuilder fills, though the collections themselves stay mutable.
 */
package ads.response2

import android.os.Bundle
import com.google.android.gms.common.annotation.KeepForSdk

@KeepForSdk
abstract class AdRequestConfig(
  @JvmField val adUnitId: String?,
  @JvmField val categoryExclusions: LinkedHashSet<String>,
  @JvmField val requestAgent: String?,
  @JvmField val customTargeting: LinkedHashMap<String, String>,
  @JvmField val googleExtrasBundle: Bundle,
  @JvmField val keywords: HashSet<String>,
  @JvmField val neighboringContentUrls: HashSet<String>,
  @JvmField val adSourceExtrasBundles: LinkedHashMap<String, Bundle>,
  @JvmField val contentUrl: String?,
) {
  /**
   * Open so a subclass can return a unit ID other than the stored field.
   */
  open fun getAdUnitId(): String? = adUnitId
}
