/*
 * Creates connection migration builders and forwards values into other builders: the in-memory
 * server config cache size for QUIC, and one request header name and value per call.
 */
package cronet.compat;

import android.net.http.ConnectionMigrationOptions;
import android.net.http.QuicOptions;
import android.net.http.UrlRequest;

public final class CronetBuilderFactory {
    public static ConnectionMigrationOptions.Builder newConnectionMigrationOptionsBuilder() {
        return new ConnectionMigrationOptions.Builder();
    }

    public static void applyInMemoryServerConfigsCacheSize(QuicOptions.Builder builder, int value) {
        builder.setInMemoryServerConfigsCacheSize(value);
    }

    public static void addRequestHeader(UrlRequest.Builder builder, String headerName, String headerValue) {
        builder.addHeader(headerName, headerValue);
    }
}
