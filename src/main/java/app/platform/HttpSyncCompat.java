/*
 * Mixed platform helpers: a surface sync group factory with a fixed name, a broadcast sent with an
 * options bundle, QUIC hint and connection-migration setters on the engine builder, and a read of
 * a response's URL.
 */
package app.platform;

import android.content.Context;
import android.content.Intent;
import android.net.http.ConnectionMigrationOptions;
import android.net.http.HttpEngine;
import android.net.http.UrlResponseInfo;
import android.os.Bundle;
import android.window.SurfaceSyncGroup;

public final class HttpSyncCompat {
    public static SurfaceSyncGroup newSurfaceSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void sendBroadcastWithBundle(Context context, Intent intent, Bundle bundle) {
        // The null permission lets any receiver that matches the intent get the broadcast. The
        // bundle carries the broadcast options.
        context.sendBroadcast(intent, null, bundle);
    }

    /**
     * The host, port and alternate port are passed in that order.
     */
    public static void addQuicHint(HttpEngine.Builder builder, String str, int i, int i2) {
        builder.addQuicHint(str, i, i2);
    }

    public static void getUrl(UrlResponseInfo urlResponseInfo) {
        urlResponseInfo.getUrl();
    }

    public static void applyConnectionMigration(HttpEngine.Builder builder, ConnectionMigrationOptions connectionMigrationOptions) {
        builder.setConnectionMigrationOptions(connectionMigrationOptions);
    }
}
