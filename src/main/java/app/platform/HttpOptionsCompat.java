/*
 * Pass-through setters for stale-DNS fallback, non-default network use during migration, Brotli
 * decoding and request priority on the platform HTTP builders.
 */
package app.platform;

import android.net.http.ConnectionMigrationOptions;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.UrlRequest;

public final class HttpOptionsCompat {
    /**
     * The int goes to the platform setter as is; callers pass one of the platform's option-state
     * constants.
     */
    public static void applyUseStaleOnNameNotResolved(DnsOptions.StaleDnsOptions.Builder builder, int flags) {
        builder.setUseStaleOnNameNotResolved(flags);
    }

    public static void applyAllowNonDefaultNetworkUsage(ConnectionMigrationOptions.Builder builder, int flags) {
        builder.setAllowNonDefaultNetworkUsage(flags);
    }

    public static void enableBrotli(HttpEngine.Builder builder, boolean enableBrotli) {
        builder.setEnableBrotli(enableBrotli);
    }

    /**
     * The priority is one of the platform's request priority constants and is not range-checked
     * here.
     */
    public static void setRequestPriority(UrlRequest.Builder builder, int priority) {
        builder.setPriority(priority);
    }
}
