/*
 * Static pass-throughs: one constructs a grapheme-cluster segment finder from text and paint, and
 * the other two forward a traffic stats tag and a storage path, unchanged, to a stream builder and
 * an engine builder.
 */
package app.crypto.serialization2;

import android.net.http.BidirectionalStream;
import android.net.http.HttpEngine;
import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class TextStreamHelpers {

   /** Wrapper for GraphemeClusterSegmentFinder(CharSequence text, TextPaint paint). */
   public static GraphemeClusterSegmentFinder createGraphemeFinder(CharSequence text, TextPaint paint) {
      // A new finder is built on every call, and nothing is cached.
      return new GraphemeClusterSegmentFinder(text, paint);
   }

   /** Wrapper for BidirectionalStream.Builder.setTrafficStatsTag(int tag). */
   public static void setTrafficStatsTag(BidirectionalStream.Builder builder, int tag) {
      builder.setTrafficStatsTag(tag);
   }

   /** Wrapper for HttpEngine.Builder.setStoragePath(String value). */
   public static void setStoragePath(HttpEngine.Builder builder, String value) {
      builder.setStoragePath(value);
   }
}
