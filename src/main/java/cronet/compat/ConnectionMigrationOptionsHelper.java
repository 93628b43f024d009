/*
 * Pairs a touch method with an empty body with a setter that forwards a path-degradation migration
 * value to a connection migration builder.
 */
package cronet.compat;

import android.net.http.ConnectionMigrationOptions;

public final class ConnectionMigrationOptionsHelper {
    public static void touch() {
    }

    public static void applyPathDegradationMigration(ConnectionMigrationOptions.Builder builder, int value) {
        builder.setPathDegradationMigration(value);
    }
}
