/*
 * Forwards a host cache persistence period to a DNS options builder and the QUIC on/off flag to an
 * engine builder, holding no state.
 */
package cronet.compat;

import android.net.http.DnsOptions;
import android.net.http.HttpEngine;

import java.time.Duration;

public final class DnsAndQuicConfigurators {
    public static void applyHostCachePeriod(DnsOptions.Builder builder, Duration duration) {
        builder.setPersistHostCachePeriod(duration);
    }

    public static void applyQuic(HttpEngine.Builder builder, boolean enabled) {
        builder.setEnableQuic(enabled);
    }
}
