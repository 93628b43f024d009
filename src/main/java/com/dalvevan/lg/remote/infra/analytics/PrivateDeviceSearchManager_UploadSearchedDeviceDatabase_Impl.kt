package com.dalvevan.lg.remote.infra.analytics

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager.DeviceData

/**
 * The Room implementation of upload_devices.db (what Room's annotation processor would generate
 * from the entity and DAO annotations; the build runs none): the devices_data table.
 */
@Suppress("DEPRECATION", "DEPRECATION_ERROR")
class PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl : PrivateDeviceSearchManager.UploadSearchedDeviceDatabase() {
    private val dao by lazy { DeviceDataDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `devices_data` (`uuid` TEXT NOT NULL, `filter` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                    "`ipAddress` TEXT NOT NULL, `locationXML` TEXT, `friendlyName` TEXT, `manufacturer` TEXT, `modelName` TEXT, " +
                    "`modelNumber` TEXT, `udn` TEXT, `secProductCap` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c9b7f0a1d2e4b6c8a0f1e2d3c4b5a69')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `devices_data`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, "3c9b7f0a1d2e4b6c8a0f1e2d3c4b5a69", "3c9b7f0a1d2e4b6c8a0f1e2d3c4b5a69")
        return config.sqliteOpenHelperFactory!!.create(
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, callback, false))
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "devices_data")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `devices_data`")
    }

    override fun deviceDataDao(): PrivateDeviceSearchManager.DeviceDataDao = dao

    class DeviceDataDaoImpl(private val db: PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl) :
        PrivateDeviceSearchManager.DeviceDataDao {
        override fun insert(deviceData: DeviceData) {
            with(deviceData) {
                db.openHelper.writableDatabase.execSQL(
                    "INSERT OR IGNORE INTO `devices_data` (`uuid`,`filter`,`url`,`ipAddress`,`locationXML`,`friendlyName`," +
                        "`manufacturer`,`modelName`,`modelNumber`,`udn`,`secProductCap`) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                    arrayOf(uuid, filter, url, ipAddress, locationXML, friendlyName, manufacturer, modelName, modelNumber, udn, secProductCap))
            }
        }

        override fun getDevices(): ArrayList<DeviceData> {
            val list = ArrayList<DeviceData>()
            db.openHelper.readableDatabase.query("SELECT * FROM devices_data").use { c ->
                fun s(name: String): String? = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
                while (c.moveToNext()) {
                    list.add(DeviceData(s("uuid")!!, s("filter")!!, s("url")!!, s("ipAddress")!!, s("locationXML"),
                        s("friendlyName"), s("manufacturer"), s("modelName"), s("modelNumber"), s("udn"), s("secProductCap"))
                        .apply { rowId = c.getInt(c.getColumnIndexOrThrow("id")) })
                }
            }
            return list
        }
    }
}
