/*
 * Static pass-throughs that forward their arguments unchanged to a BidirectionalStream builder and
 * an HttpEngine builder, acting only on the builder passed in.
 */
package app.crypto.serialization2;

import android.net.http.BidirectionalStream;
import android.net.http.HttpEngine;

import java.time.Instant;
import java.util.Set;

public final class HttpBuilderHelpers {

   public static void setDelayRequestHeaders(BidirectionalStream.Builder builder, boolean value) {
      builder.setDelayRequestHeadersUntilFirstFlushEnabled(value);
   }

   /** Wrapper for HttpEngine.Builder.addPublicKeyPins(...). */
   public static void addPublicKeyPins(HttpEngine.Builder builder, String hostName, Set<byte[]> pinsSha256, boolean includeSubdomains, Instant expirationInstant) {
      // The arguments go through as given: this wrapper neither checks nor copies the pin set or
      // the expiry instant.
      builder.addPublicKeyPins(hostName, pinsSha256, includeSubdomains, expirationInstant);
   }
}
