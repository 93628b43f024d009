package app.crypto.serialization2;

import android.net.http.HttpEngine;

public final class QuicHints {

   /** Wrapper for HttpEngine.Builder.addQuicHint(String host, int port, int alternatePort). */
   public static void addQuicHintHost(HttpEngine.Builder builder, String host, int port, int alternatePort) {
      // Hints that host:port also serves QUIC on alternatePort.
      builder.addQuicHint(host, port, alternatePort);
   }
}
