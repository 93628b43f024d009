/*
 * Binds a DeviceData to Room's insert statement for devices_data. Room takes the SQL from
 * createQuery and calls bind to fill its twelve placeholders: each of the eleven text fields as a
 * string or SQL NULL, then the row id.
 */
package com.dalvevan.lg.remote.infra.analytics;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceDataInsertAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Placeholders are 1-based and match the column list in createQuery, from uuid at 1 to
        // secProductCap at 11. Reordering either side would put values in the wrong columns.
        PrivateDeviceSearchManager.DeviceData entity = (PrivateDeviceSearchManager.DeviceData) obj;
        String str = entity.uuid;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = entity.filter;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        String str3 = entity.url;
        if (str3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str3);
        }
        String str4 = entity.ipAddress;
        if (str4 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str4);
        }
        String str5 = entity.locationXML;
        if (str5 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str5);
        }
        String str6 = entity.friendlyName;
        if (str6 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str6);
        }
        String str7 = entity.manufacturer;
        if (str7 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, str7);
        }
        String str8 = entity.modelName;
        if (str8 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, str8);
        }
        String str9 = entity.modelNumber;
        if (str9 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str9);
        }
        String str10 = entity.udn;
        if (str10 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str10);
        }
        String str11 = entity.secProductCap;
        if (str11 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, str11);
        }
        // createQuery wraps the last placeholder in nullif(?, 0). A rowId of 0 is therefore
        // written as NULL, while 5 is written as 5. OR REPLACE then overwrites any existing row
        // the insert conflicts with.
        statement.bindLong(12, entity.rowId);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `devices_data` (`uuid`,`filter`,`url`,`ipAddress`,`locationXML`,`friendlyName`,`manufacturer`,`modelName`,`modelNumber`,`udn`,`secProductCap`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    public DeviceDataInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
