package app.crypto.serialization2;

import android.net.http.BidirectionalStream;
import android.net.http.UploadDataSink;

public final class UploadStreamHelpers {

   /** Wrapper for BidirectionalStream.Builder.setTrafficStatsUid(int uid). */
   public static void setTrafficStatsUid(BidirectionalStream.Builder builder, int uid) {
      // Traffic from this stream is counted against the given uid in TrafficStats.
      builder.setTrafficStatsUid(uid);
   }

   /** Intentionally empty. */
   public static void doNothing() {}

   /** Reports a successful read that is not the last chunk. */
   public static void completeUploadRead(UploadDataSink sink) {
      // Pass true only for the final chunk of a chunked upload; false lets more reads follow.
      sink.onReadSucceeded(false);
   }
}
