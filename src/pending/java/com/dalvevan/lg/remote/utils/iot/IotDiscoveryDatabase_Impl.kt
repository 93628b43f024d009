/*
 * Provides the concrete Room database for discovered IoT devices. It builds the open helper that
 * creates, validates and drops the single iot_devices table, sets up change tracking for that
 * table and hands out one lazily built DiscoveryDaoImpl. When a database is opened, the delegate
 * stores it and starts invalidation tracking before registered callbacks run. clearAllTables
 * deletes every row inside a transaction and then checkpoints the log.
 */
package com.dalvevan.lg.remote.utils.iot

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import discovery.DiscoveryDao
import discovery.DiscoveryDaoImpl
import java.util.Arrays
import java.util.Collections

class IotDiscoveryDatabase_Impl : IotDiscoveryDatabase() {
  /**
   * Built on the first call to discoveryDao and then reused, so every caller shares one
   * DiscoveryDaoImpl bound to this database.
   */
  private val _discoveryDao: Lazy<DiscoveryDao> = lazy {
    DiscoveryDaoImpl(this)
  }


  protected override fun createOpenHelper(config: DatabaseConfiguration): o00O00.OooO0OO_2 {
    // Delegate(1) sets schema version 1; a stored schema that does not match is reported through
    // the ValidationResult built in onValidateSchema.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: o00O00.OooO0O0_2): Unit {
        db.OooOOo0("CREATE TABLE IF NOT EXISTS `iot_devices` (`fingerprint` TEXT NOT NULL, `protocol` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `ip` TEXT NOT NULL, `port` INTEGER NOT NULL, `serviceName` TEXT NOT NULL, `uuid` TEXT, `friendlyName` TEXT, `createdAt` INTEGER NOT NULL, `ssdpServer` TEXT, `txtHintsCompact` TEXT, PRIMARY KEY(`fingerprint`))")
        db.OooOOo0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here is the same as the first hash passed at the end of this delegate.
        db.OooOOo0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3ff760c31a9df20606aa79f1f8b808b')")
      }

      public override fun dropAllTables(db: o00O00.OooO0O0_2): Unit {
        db.OooOOo0("DROP TABLE IF EXISTS `iot_devices`")
        // Registered callbacks hear of the destructive migration only after the table is dropped;
        // a null list skips them.
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: o00O00.OooO0O0_2): Unit {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: o00O00.OooO0O0_2): Unit {
        // mDatabase is set and tracking started before the registered onOpen callbacks, so those
        // callbacks see a tracked database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: o00O00.OooO0O0_2): Unit {
        o0O0ooO.OooO0O0_2.OooO00o(db)
      }

      public override fun onPostMigrate(db: o00O00.OooO0O0_2): Unit {
      }

      public override fun onValidateSchema(db: o00O00.OooO0O0_2): RoomOpenHelper.ValidationResult {
        // Sized 11, one entry per column of the CREATE TABLE statement; the second argument is
        // true for each NOT NULL column, and only fingerprint carries 1 in the third, matching its
        // PRIMARY KEY.
        val _columnsIotDevices: HashMap<String, o0O0ooO.OooO0OO_2.OooO00o_2> = HashMap<String, o0O0ooO.OooO0OO_2.OooO00o_2>(11)
        _columnsIotDevices.put("fingerprint", o0O0ooO.OooO0OO_2.OooO00o_2("fingerprint", true, 1, "TEXT", 1, null))
        _columnsIotDevices.put("protocol", o0O0ooO.OooO0OO_2.OooO00o_2("protocol", true, 0, "TEXT", 1, null))
        _columnsIotDevices.put("serviceType", o0O0ooO.OooO0OO_2.OooO00o_2("serviceType", true, 0, "TEXT", 1, null))
        _columnsIotDevices.put("ip", o0O0ooO.OooO0OO_2.OooO00o_2("ip", true, 0, "TEXT", 1, null))
        _columnsIotDevices.put("port", o0O0ooO.OooO0OO_2.OooO00o_2("port", true, 0, "INTEGER", 1, null))
        _columnsIotDevices.put("serviceName", o0O0ooO.OooO0OO_2.OooO00o_2("serviceName", true, 0, "TEXT", 1, null))
        _columnsIotDevices.put("uuid", o0O0ooO.OooO0OO_2.OooO00o_2("uuid", false, 0, "TEXT", 1, null))
        _columnsIotDevices.put("friendlyName", o0O0ooO.OooO0OO_2.OooO00o_2("friendlyName", false, 0, "TEXT", 1, null))
        _columnsIotDevices.put("createdAt", o0O0ooO.OooO0OO_2.OooO00o_2("createdAt", true, 0, "INTEGER", 1, null))
        _columnsIotDevices.put("ssdpServer", o0O0ooO.OooO0OO_2.OooO00o_2("ssdpServer", false, 0, "TEXT", 1, null))
        _columnsIotDevices.put("txtHintsCompact", o0O0ooO.OooO0OO_2.OooO00o_2("txtHintsCompact", false, 0, "TEXT", 1, null))
        // The table has no foreign keys and no indices.
        val _foreignKeysIotDevices: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesIotDevices: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoIotDevices: o0O0ooO.OooO0OO_2 = o0O0ooO.OooO0OO_2("iot_devices", _columnsIotDevices, _foreignKeysIotDevices, _indicesIotDevices)
        // Reads what the opened file actually holds for iot_devices; any difference in a column,
        // foreign key or index fails validation, with both descriptions in the message.
        val _existingIotDevices: o0O0ooO.OooO0OO_2 = o0O0ooO.OooO0OO_2.OooO00o(db, "iot_devices")
        if (!_infoIotDevices.equals(_existingIotDevices)) {
          return RoomOpenHelper.ValidationResult(false, "iot_devices(com.dalvevan.lg.remote.utils.iot.IotDiscoveredDeviceEntity).\n Expected:\n" + _infoIotDevices + "\n Found:\n" + _existingIotDevices)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "f3ff760c31a9df20606aa79f1f8b808b", "d5de4dd1a3cf5fab0d5e87a3665e6ec5")
    val _sqliteConfig: o00O00.OooO0OO_2.OooO0O0_2 = o00O00.OooO0OO_2.OooO0O0_2(config.context, config.name, _openCallback, false, false)
    val _helper: o00O00.OooO0OO_2 = config.sqliteOpenHelperFactory.OooO0O0(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only iot_devices is tracked, with no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "iot_devices")
  }

  public override fun clearAllTables(): Unit {
    // Rejects calls on the main thread because the work below blocks.
    super.assertNotMainThread()
    val _db: o00O00.OooO0O0_2 = super.getOpenHelper().getWritableDatabase()
    try {
      // The transaction is ended in finally either way, and commits only if
      // setTransactionSuccessful was reached.
      super.beginTransaction()
      _db.OooOOo0("DELETE FROM `iot_devices`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.o000OOo("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.o00000Oo()) {
        _db.OooOOo0("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, MutableList<Class<*>>> = HashMap<Class<*>, MutableList<Class<*>>>()
    // The DAO needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(DiscoveryDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: MutableMap<Class<Any>, Any>): MutableList<o00O0000.OooO00o_2> {
    // No automatic migrations are defined; Arrays.asList() with no arguments gives an empty
    // fixed-size list.
    val _autoMigrations: MutableList<o00O0000.OooO00o_2> = Arrays.asList()
    return _autoMigrations
  }

  public override fun discoveryDao(): DiscoveryDao = _discoveryDao.value
}
