/*
 * Creates an engine builder from an Android Context and forwards settings through the builder
 * chain: default network migration, the longest delay for using expired DNS entries, and a
 * finished DnsOptions for the engine. That DnsOptions must be built from its own builder before
 * applyDnsOptions receives it.
 */
package cronet.compat;

import android.content.Context;
import android.net.http.ConnectionMigrationOptions;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;

import java.time.Duration;

public final class HttpEngineBuilderHelper {
    public static HttpEngine.Builder newHttpEngineBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }

    public static void applyDefaultNetworkMigration(ConnectionMigrationOptions.Builder builder, int value) {
        builder.setDefaultNetworkMigration(value);
    }

    public static void applyStaleDnsDelay(DnsOptions.StaleDnsOptions.Builder builder, Duration duration) {
        builder.setMaxExpiredDelay(duration);
    }

    public static void applyDnsOptions(HttpEngine.Builder builder, DnsOptions options) {
        builder.setDnsOptions(options);
    }
}
