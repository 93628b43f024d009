package app.crypto.serialization2;

import android.net.http.UrlRequest;

public final class ContentTypeHeader {

   /**
    * Adds a "Content-Type" header with the given value to the request builder.
    */
   public static void addContentTypeHeader(UrlRequest.Builder builder, String value) {
      // A request with an upload body must carry a Content-Type header.
      builder.addHeader("Content-Type", value);
   }
}
