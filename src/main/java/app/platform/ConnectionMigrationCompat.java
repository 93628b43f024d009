/*
 * Static helpers that create a connection-migration options builder and forward the QUIC
 * server-config cache size and request headers to platform builders without changing them.
 */
package app.platform;

import android.net.http.ConnectionMigrationOptions;
import android.net.http.QuicOptions;
import android.net.http.UrlRequest;

public final class ConnectionMigrationCompat {
    public static ConnectionMigrationOptions.Builder newConnectionMigrationOptionsBuilder() {
        return new ConnectionMigrationOptions.Builder();
    }

    public static void setInMemoryServerConfigsCacheSize(QuicOptions.Builder builder, int size) {
        builder.setInMemoryServerConfigsCacheSize(size);
    }

    public static void addHeader(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }

    /**
     * The header name is fixed; the caller supplies only the media type, which is added exactly as
     * given.
     */
    public static void addContentTypeHeader(UrlRequest.Builder builder, String contentType) {
        builder.addHeader("Content-Type", contentType);
    }
}
