/*
 * Reads and writes rows of the devices_data table through Room. getDevices selects every row and
 * rebuilds a DeviceData from the columns of each one. insert hands binding to
 * DeviceDataInsertAdapter inside a transaction. Both methods assert they are not inside a
 * suspending transaction. Both clean up in finally blocks, so an exception partway still closes
 * the cursor or ends the transaction.
 */
package com.dalvevan.lg.remote.infra.analytics;

import dramerex.o000OO00_2;

import android.database.Cursor;

import androidx.room.OooOOO_2;
import androidx.room.RoomDatabase;

import java.util.ArrayList;

public final class DeviceDataDaoImpl implements PrivateDeviceSearchManager.DeviceDataDao {
    public final PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl database;
    /**
     * Built from the same database object, so its writes run within the transaction that insert
     * opens.
     */
    public final DeviceDataInsertAdapter insertAdapter;

    public DeviceDataDaoImpl(PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new DeviceDataInsertAdapter(database);
    }

    @Override // com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager.DeviceDataDao
    public final ArrayList getDevices() {
        // Takes 0 arguments because the query has no placeholders. It is released in the finally
        // block after the cursor closes.
        OooOOO_2 acquire = OooOOO_2.OooO(0, "SELECT * FROM devices_data");
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor query = db.query(acquire, null);
        try {
            // Column positions are resolved once by name before the loop and reused for every row,
            // so the table's physical column order does not matter.
            int uuidIndex = o000OO00_2.OooO0oo(query, "uuid");
            int filterIndex = o000OO00_2.OooO0oo(query, "filter");
            int urlIndex = o000OO00_2.OooO0oo(query, "url");
            int ipAddressIndex = o000OO00_2.OooO0oo(query, "ipAddress");
            int locationXmlIndex = o000OO00_2.OooO0oo(query, "locationXML");
            int friendlyNameIndex = o000OO00_2.OooO0oo(query, "friendlyName");
            int manufacturerIndex = o000OO00_2.OooO0oo(query, "manufacturer");
            int modelNameIndex = o000OO00_2.OooO0oo(query, "modelName");
            int modelNumberIndex = o000OO00_2.OooO0oo(query, "modelNumber");
            int udnIndex = o000OO00_2.OooO0oo(query, "udn");
            int secProductCapIndex = o000OO00_2.OooO0oo(query, "secProductCap");
            int idIndex = o000OO00_2.OooO0oo(query, "id");
            // Sized to the row count in advance. An empty table yields an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Each text column turns SQL NULL into a Java null instead of calling getString on
                // it.
                String string = query.isNull(uuidIndex) ? null : query.getString(uuidIndex);
                String string2 = query.isNull(filterIndex) ? null : query.getString(filterIndex);
                String string3 = query.isNull(urlIndex) ? null : query.getString(urlIndex);
                String string4 = query.isNull(ipAddressIndex) ? null : query.getString(ipAddressIndex);
                String string5 = query.isNull(locationXmlIndex) ? null : query.getString(locationXmlIndex);
                String string6 = query.isNull(friendlyNameIndex) ? null : query.getString(friendlyNameIndex);
                String string7 = query.isNull(manufacturerIndex) ? null : query.getString(manufacturerIndex);
                String string8 = query.isNull(modelNameIndex) ? null : query.getString(modelNameIndex);
                String string9 = query.isNull(modelNumberIndex) ? null : query.getString(modelNumberIndex);
                String string10 = query.isNull(udnIndex) ? null : query.getString(udnIndex);
                String string11 = query.isNull(secProductCapIndex) ? null : query.getString(secProductCapIndex);
                // The eleven strings follow the same column order that the insert statement binds.
                // The id is set separately because this constructor does not take it.
                PrivateDeviceSearchManager.DeviceData deviceData = new PrivateDeviceSearchManager.DeviceData(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11);
                // id is read with getInt and has no null check.
                deviceData.rowId = query.getInt(idIndex);
                arrayList.add(deviceData);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager.DeviceDataDao
    public final void insert(PrivateDeviceSearchManager.DeviceData deviceData) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if the adapter's insert returns. A thrown
        // exception therefore makes endTransaction roll the write back.
        db.beginTransaction();
        try {
            this.insertAdapter.insert(deviceData);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
