package ads.response2;

/**
 * Serializes an error code as its name followed by its numeric code in parentheses.
 */
public final class AdapterInfoSerializer implements com.google.gson.OooOO0o_2 {

  @Override
  public final com.google.gson.OooOO0O_2 OooO00o(Object obj) {
    // Any value that is not an ErrorCode throws ClassCastException.
    AdLoadError.ErrorCode errorCode = (AdLoadError.ErrorCode) obj;
    // Example: a constant named X with code 3 gives "X (3)".
    return new com.google.gson.OooOO0O_2(errorCode.name() + " (" + errorCode.code + ")");
  }
}
