/*
 * Forwards a DNS host-cache persistence period, a QUIC on/off switch and a fixed Content-Length
 * header to the platform HTTP builders.
 */
package app.platform;

import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.UrlRequest;

import java.time.Duration;

public final class DnsPeriodCompat {
    public static void setPersistHostCachePeriod(DnsOptions.Builder builder, Duration duration) {
        builder.setPersistHostCachePeriod(duration);
    }

    public static void setEnableQuic(HttpEngine.Builder builder, boolean enableQuic) {
        builder.setEnableQuic(enableQuic);
    }

    /**
     * The length arrives already formatted as a string and is added as given.
     */
    public static void addContentLengthHeader(UrlRequest.Builder builder, String contentLength) {
        builder.addHeader("Content-Length", contentLength);
    }
}
