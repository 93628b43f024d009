/*
 * Reads and writes rows of the iot_devices table through Room. insert wraps the insert adapter in
 * a transaction and returns the id it reports. findByFingerprint runs a parameterized single-row
 * query and maps the columns into an IotDiscoveredDeviceEntity. Both methods cast the stored
 * database and adapter fields, so the instance must hold an IotDiscoveryDatabase_Impl and an
 * IotDeviceInsertAdapter before either is called.
 */
package app.discovery;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.dalvevan.lg.remote.infra.util.iot.IotDiscoveryDatabase_Impl;

public final class IotDeviceDao implements IotDiscoveredDeviceDao {
    /**
     * Typed as Object, but insert and findByFingerprint cast it to IotDiscoveryDatabase_Impl, so
     * any other value fails with ClassCastException on first use.
     */
    public final Object database;
    /**
     * Cast to IotDeviceInsertAdapter by insert; findByFingerprint never touches it.
     */
    public final Object dao;

    /**
     * Accepts any objects without checks; the casts in the methods decide later whether they were
     * valid.
     */
    public IotDeviceDao(Object database, Object dao) {
        this.database = database;
        this.dao = dao;
    }

    /**
     * Builds the insert adapter on the same database, so inserts and queries share one Room
     * instance.
     */
    public IotDeviceDao(IotDiscoveryDatabase_Impl database) {
        super();
        this.database = database;
        this.dao = new IotDeviceInsertAdapter(database);
    }

    /**
     * The transaction is marked successful only after the adapter returns, and endTransaction in
     * finally then commits or rolls back, so a thrown insert leaves no partial write and its
     * exception still propagates to the caller.
     */
    @Override
    public long insert(IotDiscoveredDeviceEntity entity) {
        RoomDatabase db = (IotDiscoveryDatabase_Impl) this.database;
        long result;
        // Room's guard that rejects this blocking call when made from inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            result = ((IotDeviceInsertAdapter) this.dao).insertAndReturnId(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Returns the matching row as an entity, or null when none matches; a null fingerprint binds
     * SQL NULL, and because NULL = NULL is never true in SQL, that lookup always returns null.
     */
    @Override
    public IotDiscoveredDeviceEntity findByFingerprint(String fingerprint) {
        IotDiscoveredDeviceEntity entity = null;
        String sql = "SELECT * FROM iot_devices WHERE fingerprint = ? LIMIT 1";
        // Takes a pooled query with one argument slot; release in the finally block hands it back
        // to the pool.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (fingerprint == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fingerprint);
        }
        RoomDatabase db = (IotDiscoveryDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement, null);
        try {
            // Indices are resolved by column name before any row is read, so a table missing one
            // of these columns throws instead of yielding a half-filled entity.
            int fingerprintIdx = CursorUtil.getColumnIndexOrThrow(cursor, "fingerprint");
            int protocolIdx = CursorUtil.getColumnIndexOrThrow(cursor, "protocol");
            int serviceTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "serviceType");
            int ipIdx = CursorUtil.getColumnIndexOrThrow(cursor, "ip");
            int portIdx = CursorUtil.getColumnIndexOrThrow(cursor, "port");
            int serviceNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "serviceName");
            int uuidIdx = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int friendlyNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "friendlyName");
            int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int ssdpServerIdx = CursorUtil.getColumnIndexOrThrow(cursor, "ssdpServer");
            int txtHintsCompactIdx = CursorUtil.getColumnIndexOrThrow(cursor, "txtHintsCompact");
            // moveToFirst is false on an empty result, which leaves entity null; with LIMIT 1 at
            // most one row is ever mapped.
            if (cursor.moveToFirst()) {
                String fp = cursor.isNull(fingerprintIdx) ? null : cursor.getString(fingerprintIdx);
                String proto = cursor.isNull(protocolIdx) ? null : cursor.getString(protocolIdx);
                String stype = cursor.isNull(serviceTypeIdx) ? null : cursor.getString(serviceTypeIdx);
                String ip = cursor.isNull(ipIdx) ? null : cursor.getString(ipIdx);
                // port and createdAt are read as primitives with no isNull check, unlike the text
                // columns around them.
                int port = cursor.getInt(portIdx);
                String sname = cursor.isNull(serviceNameIdx) ? null : cursor.getString(serviceNameIdx);
                String uuid = cursor.isNull(uuidIdx) ? null : cursor.getString(uuidIdx);
                String fname = cursor.isNull(friendlyNameIdx) ? null : cursor.getString(friendlyNameIdx);
                long createdAt = cursor.getLong(createdAtIdx);
                String ssdp = cursor.isNull(ssdpServerIdx) ? null : cursor.getString(ssdpServerIdx);
                String hints = cursor.isNull(txtHintsCompactIdx) ? null : cursor.getString(txtHintsCompactIdx);
                entity = new IotDiscoveredDeviceEntity(fp, proto, stype, ip, port, sname, uuid, fname, createdAt, ssdp, hints);
            }
            return entity;
        } finally {
            // Runs on both the return path and any exception; the cursor is closed before the
            // statement goes back to the pool.
            cursor.close();
            statement.release();
        }
    }
}
