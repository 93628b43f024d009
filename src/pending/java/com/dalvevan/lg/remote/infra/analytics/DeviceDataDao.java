/*
 * A Room data-access object for the devices_data table. getAll reads every row into DeviceEntity
 * objects. insert writes one entity through a DeviceInsertAdapter built on the same database, so
 * reads and writes share one RoomDatabase.
 */
package com.dalvevan.lg.remote.infra.analytics;

import util.DeviceInfo;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

public final class DeviceDataDao implements PrivateDeviceSearchManager.DeviceDao {
    public final PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl database;
    public final DeviceInsertAdapter insertionAdapter;

    /**
     * The insert adapter is created once per DAO and reused for each insert.
     */
    public DeviceDataDao(PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new DeviceInsertAdapter(database);
    }

    @Override // PrivateDeviceSearchManager.DeviceDao
    public final ArrayList getAll() {
        // The query has no bound arguments. It is released in the finally block below, together
        // with the cursor.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.OooO(0, "SELECT * FROM devices_data");
        RoomDatabase roomDatabase = this.database;
        // Room rejects this blocking read if it is called while a suspending transaction is
        // active.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = roomDatabase.query(acquire, null);
        try {
            // Column indices are looked up by name once, before the loop, so the row loop does not
            // depend on the SELECT * column order.
            int columnIndex = DeviceInfo.getColumnIndex(query, "uuid");
            int columnIndex2 = DeviceInfo.getColumnIndex(query, "filter");
            int columnIndex3 = DeviceInfo.getColumnIndex(query, "url");
            int columnIndex4 = DeviceInfo.getColumnIndex(query, "ipAddress");
            int columnIndex5 = DeviceInfo.getColumnIndex(query, "locationXML");
            int columnIndex6 = DeviceInfo.getColumnIndex(query, "friendlyName");
            int columnIndex7 = DeviceInfo.getColumnIndex(query, "manufacturer");
            int columnIndex8 = DeviceInfo.getColumnIndex(query, "modelName");
            int columnIndex9 = DeviceInfo.getColumnIndex(query, "modelNumber");
            int columnIndex10 = DeviceInfo.getColumnIndex(query, "udn");
            int columnIndex11 = DeviceInfo.getColumnIndex(query, "secProductCap");
            int columnIndex12 = DeviceInfo.getColumnIndex(query, "id");
            // The list is sized to the cursor's row count. An empty table yields an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Each text column is checked with isNull first, so SQL NULL becomes Java null
                // instead of whatever getString would return.
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string4 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string5 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                String string6 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                String string7 = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                String string8 = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                String string9 = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                String string10 = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                String string11 = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                // The constructor takes the eleven text fields. The id is assigned separately on
                // the next line.
                PrivateDeviceSearchManager.DeviceEntity deviceEntity = new PrivateDeviceSearchManager.DeviceEntity(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11);
                deviceEntity.id = query.getInt(columnIndex12);
                arrayList.add(deviceEntity);
            }
            return arrayList;
        } finally {
            // The cursor and the query are freed even when reading a row throws. An exception
            // still propagates to the caller after cleanup.
            query.close();
            acquire.release();
        }
    }

    @Override // PrivateDeviceSearchManager.DeviceDao
    public final void insert(PrivateDeviceSearchManager.DeviceEntity deviceEntity) {
        RoomDatabase roomDatabase = this.database;
        // The insert runs inside an explicit transaction. If the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertionAdapter.insert(deviceEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
