/*
 * Pass-through setters for DNS host-cache persistence, request upload bodies and the QUIC
 * handshake user agent, plus a helper that labels a request body as gzip encoded.
 */
package app.platform;

import android.net.http.DnsOptions;
import android.net.http.QuicOptions;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

import android.net.http.UploadDataProvider;

public final class HostCacheCompat {
    public static void setPersistHostCache(DnsOptions.Builder builder, int value) {
        builder.setPersistHostCache(value);
    }

    /**
     * The provider's callbacks run on the given executor.
     */
    public static void setUploadDataProvider(UrlRequest.Builder builder, UploadDataProvider provider, Executor executor) {
        builder.setUploadDataProvider(provider, executor);
    }

    public static void setHandshakeUserAgent(QuicOptions.Builder builder, String userAgent) {
        builder.setHandshakeUserAgent(userAgent);
    }

    /**
     * This only adds the header; whoever supplies the upload body must already have
     * gzip-compressed it.
     */
    public static void addGzipEncodingHeader(UrlRequest.Builder builder) {
        builder.addHeader("Content-Encoding", "gzip");
    }
}
