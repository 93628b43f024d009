package ads.response2

import com.google.android.libraries.ads.mobile.sdk.common.AdValue.PrecisionType

/**
 * valueMicros is in millionths of the currency unit, so 1500000 means 1.5.
 */
data class AdValue(
  /* The precision type for the ad's value. */
  @JvmField val precisionType: PrecisionType,
  /* The ad's value in micros. */
  @JvmField val valueMicros: Long,
  /* The currency code for the ad's value. */
  @JvmField val currencyCode: String,
)
