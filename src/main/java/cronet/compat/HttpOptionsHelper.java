/*
 * Creates stale DNS option builders and forwards the HTTP cache mode with its maximum size to an
 * engine builder, and the direct executor permission to a request builder.
 */
package cronet.compat;

import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.UrlRequest;

public final class HttpOptionsHelper {
    public static DnsOptions.StaleDnsOptions.Builder newStaleDnsOptionsBuilder() {
        return new DnsOptions.StaleDnsOptions.Builder();
    }

    public static void configureHttpCache(HttpEngine.Builder builder, int cacheMode, long maxSize) {
        builder.setEnableHttpCache(cacheMode, maxSize);
    }

    public static void allowDirectExecutor(UrlRequest.Builder builder, boolean allowed) {
        builder.setDirectExecutorAllowed(allowed);
    }
}
