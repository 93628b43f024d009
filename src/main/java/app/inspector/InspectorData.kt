/*
 * Holds one snapshot of SDK, app, device and ad state for JSON serialization with Gson, where each
 * @field:JsonKey puts the serialized name on the backing field that Gson reads. Constructor values
 * are fixed at creation, and five body properties add constant or derived values, such as
 * osVersion read from the running device. equals, hashCode and toString are written by hand. All
 * three cover the same properties in the same order: the constructor ones plus plugin.
 */
package app.inspector

import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only cldData, uiStorage and maxAdContentRating may be null; every other JSON part is typed as
 * non-null and must be supplied.
 */
class InspectorData(
  @field:JsonKey(value = "appInfo")
  val appInfo:
    JsonObject,
  @field:JsonKey(value = "sdkVersion")
  val sdkVersion:
    String,
  @field:JsonKey(value = "gesture")
  val gesture:
    String,
  @field:JsonKey(value = "isGamRegisteredTestDevice")
  val isGamRegisteredTestDevice:
    Boolean,
  @field:JsonKey(value = "isSimulator")
  val isSimulator:
    Boolean,
  @field:JsonKey(value = "adapters")
  val adapterData:
    JsonArray,
  @field:JsonKey(value = "networkExtras")
  val networkExtras:
    String,
  @field:JsonKey(value = "serverData")
  val serverData:
    JsonObject,
  @field:JsonKey(value = "cld")
  val cldData:
    JsonObject?,
  @field:JsonKey(value = "uiStorage")
  val uiStorage:
    JsonObject?,
  @field:JsonKey(value = "userDisk")
  val userStorage:
    JsonObject,
  @field:JsonKey(value = "openAction")
  val openAction:
    String,
  @field:JsonKey(value = "adSlots")
  val adSlotData:
    JsonObject,
  @field:JsonKey(value = "applicationVolume")
  val applicationVolume:
    Float,
  @field:JsonKey(value = "applicationMuted")
  val applicationMuted:
    Boolean,
  @field:JsonKey(value = "maxAdContentRating")
  val maxAdContentRating:
    String?,
  @field:JsonKey(value = "publisherFirstPartyIdEnabled")
  val publisherFirstPartyIdEnabled:
    Int,
  @field:JsonKey(value = "privacy")
  val privacy:
    JsonObject,
) {
  /**
   * Always the empty string because no constructor parameter sets it, yet it still takes part in
   * equality, hashing and toString.
   */
  @field:JsonKey(value = "plugin")
  val plugin: String = ""

  /**
   * Copied from sdkVersion at construction, so it always matches it; equals compares only
   * sdkVersion.
   */
  @field:JsonKey(value = "internalSdkVersion")
  val internalSdkVersion = sdkVersion

  /**
   * A second copy of sdkVersion, written under another JSON key.
   */
  @field:JsonKey(value = "decagonVersion")
  val decagonVersion = sdkVersion

  /**
   * Constant serialized on every instance and excluded from equals and hashCode.
   */
  @field:JsonKey(value = "platform")
  val platform = "ANDROID"

  /**
   * Read once per instance from the device OS release; it is not compared or hashed, so two
   * instances built on different OS versions can still be equal.
   */
  @field:JsonKey(value = "osVersion")
  val osVersion: String = Build.VERSION.RELEASE

  /**
   * Returns false at the first differing property; JsonObject and JsonArray values compare by
   * their JSON content, and nullable ones through Kotlin's null-aware equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is InspectorData) {
      return false
    }
    if (appInfo != other.appInfo) {
      return false
    }
    if (sdkVersion != other.sdkVersion) {
      return false
    }
    if (gesture != other.gesture) {
      return false
    }
    if (isGamRegisteredTestDevice != other.isGamRegisteredTestDevice) {
      return false
    }
    if (isSimulator != other.isSimulator) {
      return false
    }
    if (adapterData != other.adapterData) {
      return false
    }
    if (networkExtras != other.networkExtras) {
      return false
    }
    if (serverData != other.serverData) {
      return false
    }
    if (cldData != other.cldData) {
      return false
    }
    if (uiStorage != other.uiStorage) {
      return false
    }
    if (userStorage != other.userStorage) {
      return false
    }
    if (openAction != other.openAction) {
      return false
    }
    if (adSlotData != other.adSlotData) {
      return false
    }
    // compareTo gives Float a total order, so NaN equals NaN and 0.0f differs from -0.0f, which
    // agrees with Float.hashCode used below.
    if (applicationVolume.compareTo(other.applicationVolume) != 0) {
      return false
    }
    if (applicationMuted != other.applicationMuted) {
      return false
    }
    if (maxAdContentRating != other.maxAdContentRating) {
      return false
    }
    if (publisherFirstPartyIdEnabled != other.publisherFirstPartyIdEnabled) {
      return false
    }
    if (privacy != other.privacy) {
      return false
    }
    if (plugin != other.plugin) {
      return false
    }
    return true
  }

  /**
   * Folds each property into the running result with the multiplier 31, and Int overflow simply
   * wraps; a boolean counts as 1 or 0, so a true isSimulator turns a running value r into 31 * r +
   * 1.
   */
  override fun hashCode(): Int {
    var result = appInfo.hashCode()
    result = 31 * result + sdkVersion.hashCode()
    result = 31 * result + gesture.hashCode()
    result = 31 * result + (if (isGamRegisteredTestDevice) 1 else 0)
    result = 31 * result + (if (isSimulator) 1 else 0)
    result = 31 * result + adapterData.hashCode()
    result = 31 * result + networkExtras.hashCode()
    result = 31 * result + serverData.hashCode()
    // hashCode on a nullable receiver yields 0 for null, the same result as the explicit elvis
    // used for maxAdContentRating.
    result = 31 * result + cldData.hashCode()
    result = 31 * result + uiStorage.hashCode()
    result = 31 * result + userStorage.hashCode()
    result = 31 * result + openAction.hashCode()
    result = 31 * result + adSlotData.hashCode()
    result = 31 * result + applicationVolume.hashCode()
    result = 31 * result + (if (applicationMuted) 1 else 0)
    result = 31 * result + (maxAdContentRating?.hashCode() ?: 0)
    // The Int value serves as its own hash.
    result = 31 * result + publisherFirstPartyIdEnabled
    result = 31 * result + privacy.hashCode()
    result = 31 * result + plugin.hashCode()
    return result
  }

  /**
   * Null nullable properties appear as the text null, and the output ends with plugin followed by
   * a closing parenthesis.
   */
  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("InspectorData(")
    sb.append("appInfo=" + appInfo + ", ")
    sb.append("sdkVersion=" + sdkVersion + ", ")
    sb.append("gesture=" + gesture + ", ")
    sb.append("isGamRegisteredTestDevice=" + isGamRegisteredTestDevice + ", ")
    sb.append("isSimulator=" + isSimulator + ", ")
    sb.append("adapterData=" + adapterData + ", ")
    sb.append("networkExtras=" + networkExtras + ", ")
    sb.append("serverData=" + serverData + ", ")
    sb.append("cldData=" + cldData + ", ")
    sb.append("uiStorage=" + uiStorage + ", ")
    sb.append("userStorage=" + userStorage + ", ")
    sb.append("openAction=" + openAction + ", ")
    sb.append("adSlotData=" + adSlotData + ", ")
    sb.append("applicationVolume=" + applicationVolume + ", ")
    sb.append("applicationMuted=" + applicationMuted + ", ")
    sb.append("maxAdContentRating=" + maxAdContentRating + ", ")
    sb.append("publisherFirstPartyIdEnabled=" + publisherFirstPartyIdEnabled + ", ")
    sb.append("privacy=" + privacy + ", ")
    sb.append("plugin=" + plugin + ")")
    return sb.toString()
  }
}
