/*
 * Two static pass-throughs: one toggles a pinning-bypass setting on an HttpEngine builder, the
 * other adds a Content-Length request header, and neither keeps any state.
 */
package app.crypto.serialization2;

import android.net.http.HttpEngine;
import android.net.http.UrlRequest;

public final class HeaderHelpers {

   public static void setPinningBypassForLocalAnchors(HttpEngine.Builder builder, boolean value) {
      builder.setEnablePublicKeyPinningBypassForLocalTrustAnchors(value);
   }

   public static void addContentLengthHeader(UrlRequest.Builder builder, String value) {
      builder.addHeader("Content-Length", value);
   }
}
