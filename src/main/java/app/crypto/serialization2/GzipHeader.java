package app.crypto.serialization2;

import android.net.http.UrlRequest;

public final class GzipHeader {

   /** Marks the request body as gzip-encoded. */
   public static void addGzipEncoding(UrlRequest.Builder builder) {
      // This only labels the body; the body itself must already be gzip-compressed.
      builder.addHeader("Content-Encoding", "gzip");
   }
}
