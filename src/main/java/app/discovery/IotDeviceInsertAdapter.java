/*
 * Maps an IotDiscoveredDeviceEntity onto the eleven placeholders of a Room insert statement. Room
 * compiles the SQL from createQuery, then calls bind for each entity before executing the
 * statement.
 */
package app.discovery;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insertion adapter for the iot_devices table; rows that already exist are ignored.
 */
public final class IotDeviceInsertAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        // This column order fixes placeholder positions 1 to 11, which bind must follow exactly;
        // adding a column means changing both lists in step.
        return "INSERT OR IGNORE INTO `iot_devices` (`fingerprint`,`protocol`,`serviceType`,`ip`,`port`,`serviceName`,`uuid`,`friendlyName`,`createdAt`,`ssdpServer`,`txtHintsCompact`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Each text field binds SQL NULL when it is null, so bindString never receives null; port and
     * createdAt are primitives and always bind as integers.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        IotDiscoveredDeviceEntity entity = (IotDiscoveredDeviceEntity) value;

        if (entity.fingerprint == null) statement.bindNull(1);
        else statement.bindString(1, entity.fingerprint);

        if (entity.protocol == null) statement.bindNull(2);
        else statement.bindString(2, entity.protocol);

        if (entity.serviceType == null) statement.bindNull(3);
        else statement.bindString(3, entity.serviceType);

        if (entity.ip == null) statement.bindNull(4);
        else statement.bindString(4, entity.ip);

        // Position 5 takes port, widened from int to the long that bindLong expects.
        statement.bindLong(5, entity.port);

        if (entity.serviceName == null) statement.bindNull(6);
        else statement.bindString(6, entity.serviceName);

        if (entity.uuid == null) statement.bindNull(7);
        else statement.bindString(7, entity.uuid);

        if (entity.friendlyName == null) statement.bindNull(8);
        else statement.bindString(8, entity.friendlyName);

        // Position 9 takes createdAt as stored, with no conversion.
        statement.bindLong(9, entity.createdAt);

        if (entity.ssdpServer == null) statement.bindNull(10);
        else statement.bindString(10, entity.ssdpServer);

        if (entity.txtHintsCompact == null) statement.bindNull(11);
        else statement.bindString(11, entity.txtHintsCompact);
    }

    /**
     * The database goes to the base adapter, which uses it to compile and reuse the insert
     * statement.
     */
    public IotDeviceInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
