/*
 * Forwards HTTP/2 enablement to an engine builder, one allowed QUIC host per call to a QUIC
 * options builder, and the HTTP method string to a request builder.
 */
package cronet.compat;

import android.net.http.HttpEngine;
import android.net.http.QuicOptions;
import android.net.http.UrlRequest;

public final class ProtocolConfigurators {
    public static void applyHttp2(HttpEngine.Builder builder, boolean enabled) {
        builder.setEnableHttp2(enabled);
    }

    public static void addAllowedQuicHost(QuicOptions.Builder builder, String host) {
        builder.addAllowedQuicHost(host);
    }

    public static void applyHttpMethod(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }
}
