/*
 * Describes one ad response: the mediation adapter class, the response id, an extras bundle, the
 * loaded ad source's response and each ad source response. Equality and hashing use all five
 * properties, including the private loaded response, and toString renders the object as JSON.
 */
package ads.response2

import android.os.Bundle

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.GsonBuilder

import com.google.gson.annotations.SerializedName as JsonKey

class AdResponseInfo(
  @JsonKey("Mediation Adapter Class Name") val mediationAdapterClassName: String?,
  @JsonKey("Response ID") val responseId: String?,
  @JsonKey("Response Extras") val responseExtras: Bundle, // Used to store Response Info extras.
  @JsonKey("Loaded Ad Source Response Info")
  private val loadedAdSourceResponseInfo: MediationAdapterResponse?,
  @JsonKey("Ad Source Responses")
  val adSourceResponses: List<MediationAdapterResponse>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdResponseInfo) return false

    if (mediationAdapterClassName != other.mediationAdapterClassName) return false
    if (responseId != other.responseId) return false
    if (responseExtras != other.responseExtras) return false
    if (loadedAdSourceResponseInfo != other.loadedAdSourceResponseInfo) return false
    if (adSourceResponses != other.adSourceResponses) return false

    return true
  }

  /**
   * Combines the same five properties as equals, in the same order, with the usual multiply-by-31
   * scheme, and a null property contributes 0.
   */
  override fun hashCode(): Int {
    var result = mediationAdapterClassName?.hashCode() ?: 0
    result = 31 * result + (responseId?.hashCode() ?: 0)
    result = 31 * result + responseExtras.hashCode()
    result = 31 * result + (loadedAdSourceResponseInfo?.hashCode() ?: 0)
    result = 31 * result + adSourceResponses.hashCode()
    return result
  }

  /**
   * Builds a new Gson on each call. The Bundle adapter factory lets responseExtras serialize,
   * serializeNulls writes null properties as explicit null keys, and the keys are the JsonKey
   * labels, such as "Response ID".
   */
  override fun toString(): String {
    return GsonBuilder()
      .registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory())
      .setPrettyPrinting()
      .serializeNulls()
      .create()
      .toJson(this)
  }
}
