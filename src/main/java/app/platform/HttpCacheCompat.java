/*
 * Thin forwarding helpers for stale-DNS options, stream priority, engine HTTP caching, the request
 * executor policy and a search bar's handwriting area, plus one method with an empty body.
 */
package app.platform;

import android.net.http.BidirectionalStream;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.UrlRequest;

import com.google.android.material.search.SearchBar;

public final class HttpCacheCompat {
    public static DnsOptions.StaleDnsOptions.Builder newStaleDnsOptionsBuilder() {
        return new DnsOptions.StaleDnsOptions.Builder();
    }

    public static void setBidirectionalPriority(BidirectionalStream.Builder builder, int priority) {
        builder.setPriority(priority);
    }

    /**
     * cacheMode is the platform's cache-type constant and maxSize is the byte limit; both pass
     * through unchanged.
     */
    public static void enableHttpCache(HttpEngine.Builder builder, int cacheMode, long maxSize) {
        builder.setEnableHttpCache(cacheMode, maxSize);
    }

    public static void noOpHook() {
    }

    /**
     * Only the left and right edges are widened; the top and bottom offsets stay at 0.
     */
    public static void setHandwritingBounds(SearchBar searchBar, float leftOffset, float rightOffset) {
        searchBar.setHandwritingBoundsOffsets(leftOffset, 0.0f, rightOffset, 0.0f);
    }

    public static void setDirectExecutorAllowed(UrlRequest.Builder builder, boolean allow) {
        builder.setDirectExecutorAllowed(allow);
    }
}
