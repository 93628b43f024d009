/*
 * Attaches finished connection migration options to an engine builder, and calls getUrl on a
 * response without returning its value.
 */
package cronet.compat;

import android.net.http.ConnectionMigrationOptions;
import android.net.http.HttpEngine;
import android.net.http.UrlResponseInfo;

public final class ResponseInfoHelper {
    public static void applyConnectionMigration(HttpEngine.Builder builder, ConnectionMigrationOptions options) {
        builder.setConnectionMigrationOptions(options);
    }

    public static void readUrl(UrlResponseInfo response) {
        response.getUrl();
    }
}
