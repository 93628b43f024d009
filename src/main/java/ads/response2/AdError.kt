package ads.response2

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * An error which defines a problem in the ad pipeline.
 *
 * @property code The error code that identifies the type of error that occurred.
 * @property message A human-readable string describing the error.
 * @property domain The error domain.
 */
class AdError(
    @field:JsonKey("Code") val code: Int,
    @field:JsonKey("Message") val message: String,
    @field:JsonKey("Domain") val domain: String,
) : ErrorCodeBase<Int>() {

  /**
   * Equal only when code, message and domain all match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdError) return false
    return when {
      code != other.code -> false
      message != other.message -> false
      domain != other.domain -> false
      else -> true
    }
  }

  /**
   * Folds in the same three fields as equals, so equal errors hash alike.
   */
  override fun hashCode(): Int {
    var result = code.hashCode()
    result = 31 * result + message.hashCode()
    result = 31 * result + domain.hashCode()
    return result
  }

  /**
   * Returns this error as pretty-printed JSON, nulls included.
   */
  override fun toString(): String {
    // A fresh Gson is built on each call, with pretty printing and nulls written out.
    return GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(this)
  }
}
