/*
 * Static pass-through helpers for the platform HTTP stack: a DNS options builder factory, plus
 * setters for delaying stream headers, public key pinning and tagging per-request traffic
 * statistics.
 */
package app.platform;

import android.net.http.BidirectionalStream;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.UrlRequest;

import java.time.Instant;
import java.util.Set;

public final class DnsCompat {
    public static DnsOptions.Builder newDnsOptionsBuilder() {
        return new DnsOptions.Builder();
    }

    public static void setDelayRequestHeaders(BidirectionalStream.Builder builder, boolean enabled) {
        builder.setDelayRequestHeadersUntilFirstFlushEnabled(enabled);
    }

    /**
     * Each byte array in pins is one key hash pinned for host. Expiration is the instant after
     * which these pins stop applying.
     */
    public static void addPublicKeyPins(HttpEngine.Builder builder, String host, Set<byte[]> pins, boolean includeSubdomains, Instant expiration) {
        builder.addPublicKeyPins(host, pins, includeSubdomains, expiration);
    }

    public static void setTrafficStatsTag(UrlRequest.Builder builder, int tag) {
        builder.setTrafficStatsTag(tag);
    }
}
