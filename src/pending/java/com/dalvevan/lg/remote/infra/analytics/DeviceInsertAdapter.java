/*
 * A Room insertion adapter that writes one DeviceEntity into devices_data. createQuery supplies an
 * INSERT OR REPLACE statement with twelve placeholders. bind fills them from the entity's fields,
 * and the placeholder positions must match the column list in createQuery.
 */
package com.dalvevan.lg.remote.infra.analytics;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceInsertAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        // The cast assumes Room only passes DeviceEntity objects. Any other type throws
        // ClassCastException.
        PrivateDeviceSearchManager.DeviceEntity deviceEntity = (PrivateDeviceSearchManager.DeviceEntity) obj;
        String str = deviceEntity.uuid;
        if (str == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, str);
        }
        String str2 = deviceEntity.filter;
        if (str2 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, str2);
        }
        String str3 = deviceEntity.url;
        if (str3 == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, str3);
        }
        String str4 = deviceEntity.ipAddress;
        if (str4 == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, str4);
        }
        String str5 = deviceEntity.locationXML;
        if (str5 == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, str5);
        }
        String str6 = deviceEntity.friendlyName;
        if (str6 == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, str6);
        }
        String str7 = deviceEntity.manufacturer;
        if (str7 == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, str7);
        }
        String str8 = deviceEntity.modelName;
        if (str8 == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, str8);
        }
        String str9 = deviceEntity.modelNumber;
        if (str9 == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, str9);
        }
        String str10 = deviceEntity.udn;
        if (str10 == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, str10);
        }
        String str11 = deviceEntity.secProductCap;
        if (str11 == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, str11);
        }
        // The id is always bound as a long, even when it is 0. The nullif in the statement decides
        // what is actually stored.
        stmt.bindLong(12, deviceEntity.id);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 is not stored with a
        // literal 0 key. Any other id, for example 7, is kept. OR REPLACE then overwrites a row
        // whose key conflicts with that id.
        return "INSERT OR REPLACE INTO `devices_data` (`uuid`,`filter`,`url`,`ipAddress`,`locationXML`,`friendlyName`,`manufacturer`,`modelName`,`modelNumber`,`udn`,`secProductCap`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    public DeviceInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
