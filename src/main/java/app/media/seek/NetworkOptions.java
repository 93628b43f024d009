package app.media.seek;

import android.net.http.BidirectionalStream;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;

import java.time.Duration;

public final class NetworkOptions {
    /**
     * Sets how long an idle QUIC connection is kept.
     */
    public static void setDnsOptions(QuicOptions.Builder builder, Duration duration) {
        builder.setIdleConnectionTimeout(duration);
    }

    public static void setUserAgent(HttpEngine.Builder builder, String userAgent) {
        builder.setUserAgent(userAgent);
    }

    /**
     * Sets how long a fresh DNS lookup may run before stale results are used.
     */
    public static void configureTtl(DnsOptions.StaleDnsOptions.Builder builder, Duration duration) {
        builder.setFreshLookupTimeout(duration);
    }

    /**
     * The HTTP verb, for example "POST".
     */
    public static void setUploadDataProvider(BidirectionalStream.Builder builder, String method) {
        builder.setHttpMethod(method);
    }
}
