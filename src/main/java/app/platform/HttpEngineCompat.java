/*
 * Creates an HTTP engine builder from a context, then forwards DNS options, a stale-entry expiry
 * delay and a default-network migration setting to the platform builders unchanged.
 */
package app.platform;

import android.content.Context;
import android.net.http.ConnectionMigrationOptions;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;

import java.time.Duration;

public final class HttpEngineCompat {
    public static HttpEngine.Builder newHttpEngineBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }

    public static void applyDnsOptions(HttpEngine.Builder builder, DnsOptions dnsOptions) {
        builder.setDnsOptions(dnsOptions);
    }

    /**
     * Bounds how long after expiry a stale DNS entry may still be used.
     */
    public static void applyMaxExpiredDelay(DnsOptions.StaleDnsOptions.Builder builder, Duration duration) {
        builder.setMaxExpiredDelay(duration);
    }

    public static void applyDefaultNetworkMigration(ConnectionMigrationOptions.Builder builder, int value) {
        builder.setDefaultNetworkMigration(value);
    }
}
