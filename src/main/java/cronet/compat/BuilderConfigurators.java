/*
 * Forwards single settings to android.net.http builders: non-default network use for connection
 * migration, stale DNS on unresolved names, Brotli on the engine and priority on a request. No
 * state is held; each call only mutates the builder passed in.
 */
package cronet.compat;

import android.net.http.ConnectionMigrationOptions;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.UrlRequest;

public final class BuilderConfigurators {
    public static void applyNonDefaultNetwork(ConnectionMigrationOptions.Builder builder, int value) {
        builder.setAllowNonDefaultNetworkUsage(value);
    }

    public static void applyStaleOnNameNotResolved(DnsOptions.StaleDnsOptions.Builder builder, int value) {
        builder.setUseStaleOnNameNotResolved(value);
    }

    public static void applyBrotli(HttpEngine.Builder builder, boolean enabled) {
        builder.setEnableBrotli(enabled);
    }

    public static void applyPriority(UrlRequest.Builder builder, int priority) {
        builder.setPriority(priority);
    }
}
