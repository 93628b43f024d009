/*
 * Static one-call wrappers around platform text and HTTP builder APIs. Each one forwards its
 * arguments unchanged to the matching constructor or builder setter, so callers can reach these
 * APIs through a single class.
 */
package app.platform;

import android.net.http.BidirectionalStream;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;
import android.net.http.UrlRequest;
import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class BidirectionalCompat {
    public static GraphemeClusterSegmentFinder newGraphemeClusterSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    public static void addBidirectionalHeader(BidirectionalStream.Builder builder, String header, String value) {
        builder.addHeader(header, value);
    }

    public static void applyQuicOptions(HttpEngine.Builder builder, QuicOptions quicOptions) {
        builder.setQuicOptions(quicOptions);
    }

    /**
     * Passing true stops this request from using the engine's HTTP cache; false leaves the request
     * free to use it.
     */
    public static void disableCache(UrlRequest.Builder builder, boolean disableCache) {
        builder.setCacheDisabled(disableCache);
    }
}
