/*
 * Value object for a single prewarm request. The constructor sets four fields and the getters
 * return them. equals and hashCode compare the fields one by one, so any HsdpPrewarmRequestBase
 * with the same values counts as equal.
 */
package app.fonts;

import dramerex.oOooo0o_2;

import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Map;

/** Immutable implementation of {@link HsdpPrewarmRequestBase}. */
public final class HsdpPrewarmRequest extends HsdpPrewarmRequestBase {

  public final String targetAppPackageName;
  public final String referrer;
  public final Map extraQueryParams;
  /**
   * This is the only field that equals, hashCode and toString treat as possibly null.
   */
  @Nullable
  public final IBinder windowToken;

  public HsdpPrewarmRequest(
        String targetAppPackageName,
        String referrer,
        Map extraQueryParams,
        IBinder windowToken) {
    this.targetAppPackageName = targetAppPackageName;
    this.referrer = referrer;
    this.extraQueryParams = extraQueryParams;
    this.windowToken = windowToken;
  }

  @Override
  public final Map<String, String> getExtraQueryParams() {
    return this.extraQueryParams;
  }

  @Override
  public final String getReferrer() {
    return this.referrer;
  }

  @Override
  public final String getTargetAppPackageName() {
    return this.targetAppPackageName;
  }

  @Override
  @Nullable
  public final IBinder getWindowToken() {
    return this.windowToken;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    // Any HsdpPrewarmRequestBase is accepted here, not only this class, and the other object's
    // values are read through its getters.
    if (o instanceof HsdpPrewarmRequestBase) {
      HsdpPrewarmRequestBase other = (HsdpPrewarmRequestBase) o;

      if (this.targetAppPackageName.equals(other.getTargetAppPackageName())
          && this.referrer.equals(other.getReferrer())
          && this.extraQueryParams.equals(other.getExtraQueryParams())) {
        IBinder token = this.windowToken;

        // Two null tokens compare equal, but a null token against a non-null one does not.
        if (token == null
            ? other.getWindowToken() == null
            : token.equals(other.getWindowToken())) {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // The first three fields must be non-null, or this line throws. Each field's hash is folded in
    // by multiplying by 1000003 and then applying XOR, so field order matters. The seed 0xf4243 is
    // 1000003 in decimal.
    int hash =
        ((this.targetAppPackageName.hashCode() ^ 0xf4243) * 1000003
            ^ this.referrer.hashCode()) * 1000003
            ^ this.extraQueryParams.hashCode();
    IBinder token = this.windowToken;
    // A null token adds 0, which is consistent with equals treating two null tokens as equal.
    return hash * 1000003 ^ (token == null ? 0 : token.hashCode());
  }

  @Override
  public final String toString() {
    String extraQueryParamsText = this.extraQueryParams.toString();
    // String.valueOf turns a null token into the text "null" instead of throwing.
    String windowTokenText = String.valueOf(this.windowToken);
    StringBuilder builder = new StringBuilder("HsdpPrewarmRequest{targetAppPackageName=");
    builder.append(this.targetAppPackageName);
    builder.append(", referrer=");
    oOooo0o_2.OooO0o0(
        builder, this.referrer, ", extraQueryParams=", extraQueryParamsText, ", windowToken=");
    return dramerex.OooO0oO_2.OooO0o0(builder, windowTokenText, "}");
  }
}
