package ads.response2

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Response of a single mediation adapter; [toString] gives it as pretty-printed JSON.
 *
 * @property adapterClassName name of the class of the mediation adapter.
 * @property latency the latency of the adapter.
 * @property error the error that happened during mediation, if any.
 * @property credentials the credentials used for this adapter.
 * @property name the mediation ad source name.
 * @property id the mediation ad source id.
 * @property instanceName the ad source instance name.
 * @property instanceId the ad source instance id.
 */
class MediationAdapterResponse(
    @field:JsonKey("Adapter") val adapterClassName: String,
    @field:JsonKey("Latency") val latency: Long,
    @field:JsonKey("Error") val error: AdError?,
    @field:JsonKey("Credentials") val credentials: Bundle,
    @field:JsonKey("Ad Source Name") val name: String,
    @field:JsonKey("Ad Source ID") val id: String,
    @field:JsonKey("Ad Source Instance Name") val instanceName: String,
    @field:JsonKey("Ad Source Instance ID") val instanceId: String,
) {
  /**
   * Equal only when all eight properties match; error may be null on either side.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MediationAdapterResponse) return false
    return when {
      adapterClassName != other.adapterClassName -> false
      latency != other.latency -> false
      error != other.error -> false
      credentials != other.credentials -> false
      name != other.name -> false
      id != other.id -> false
      instanceName != other.instanceName -> false
      instanceId != other.instanceId -> false
      else -> true
    }
  }

  /**
   * Folds in the same properties as equals so that equal responses hash alike; a null error adds
   * 0.
   */
  override fun hashCode(): Int {
    var result = adapterClassName.hashCode()
    result = 31 * result + latency.hashCode()
    result = 31 * result + (error?.hashCode() ?: 0)
    result = 31 * result + credentials.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + instanceName.hashCode()
    result = 31 * result + instanceId.hashCode()
    return result
  }

  /**
   * A new Gson is built on each call; the Bundle adapter factory lets credentials serialize, and
   * serializeNulls writes a null error as an explicit entry.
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
