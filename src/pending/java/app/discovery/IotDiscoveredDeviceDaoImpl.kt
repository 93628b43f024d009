/*
 * Implements the device DAO by hand against Room and also acts as a ValueFactory. Which methods
 * work depends on the constructor. The database constructor serves insert and findByFingerprint,
 * which cast primary to the database and secondary to its insert adapter. The factory constructor
 * serves only get, which casts both fields to InstanceFactory. Calling a method the constructor
 * did not set up fails with ClassCastException.
 */
package app.discovery

import android.content.Context
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.async.DispatchContext
import app.callbacks.ContextLambda
import app.corruption.CorruptionFallback
import app.db.EntityInsertAdapter
import app.dbutil.CursorColumns
import app.functions.SelectorLambda
import app.inject.InstanceFactory
import app.provider.ValueFactory
import app.scope.ScopeFactory
import app.serializer.StoreSerializer
import app.store.StoreBuilder
import com.dalvevan.lg.remote.infra.util.iot.IotDiscoveryDatabase_Impl

// Holds either the database and its insert adapter, or the two factories used by get()
class IotDiscoveredDeviceDaoImpl : IotDiscoveredDeviceDao, ValueFactory {
    /**
     * Each method casts this field to the type it expects, so the field's declared type says
     * nothing about its contents.
     */
    val primary: Any
    val secondary: Any

    constructor(database: IotDiscoveryDatabase_Impl) {
        primary = database
        // One adapter is built per DAO and reused by every insert.
        secondary = EntityInsertAdapter(database, 1)
    }

    constructor(contextFactory: InstanceFactory, dispatcherFactory: InstanceFactory) {
        primary = contextFactory
        secondary = dispatcherFactory
    }

    override fun insert(entity: IotDiscoveredDeviceEntity): Long {
        val database: RoomDatabase = primary as IotDiscoveryDatabase_Impl
        // Room forbids this blocking call inside a suspending transaction. The write commits only
        // after setTransactionSuccessful, and endTransaction in finally rolls it back if
        // insertAndReturnId throws.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val insertedId = (secondary as EntityInsertAdapter).insertAndReturnId(entity)
            database.setTransactionSuccessful()
            return insertedId
        } finally {
            database.endTransaction()
        }
    }

    override fun findByFingerprint(fingerprint: String?): IotDiscoveredDeviceEntity? {
        // The statement has one argument slot, bound below, and is handed back with release()
        // after the cursor closes.
        val statement = RoomSQLiteQuery.OooO(1, "SELECT * FROM iot_devices WHERE fingerprint = ? LIMIT 1")
        // A null fingerprint binds SQL NULL, and "fingerprint = NULL" is never true, so the lookup
        // then returns null.
        if (fingerprint == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, fingerprint)
        }
        val database: RoomDatabase = primary as IotDiscoveryDatabase_Impl
        database.assertNotSuspendingTransaction()
        var entity: IotDiscoveredDeviceEntity? = null
        val cursor: Cursor = database.query(statement, null)
        try {
            // Column positions are looked up by name instead of being assumed from the SELECT *
            // order.
            val fingerprintIndex = CursorColumns.indexOrThrow(cursor, "fingerprint")
            val protocolIndex = CursorColumns.indexOrThrow(cursor, "protocol")
            val serviceTypeIndex = CursorColumns.indexOrThrow(cursor, "serviceType")
            val ipIndex = CursorColumns.indexOrThrow(cursor, "ip")
            val portIndex = CursorColumns.indexOrThrow(cursor, "port")
            val serviceNameIndex = CursorColumns.indexOrThrow(cursor, "serviceName")
            val uuidIndex = CursorColumns.indexOrThrow(cursor, "uuid")
            val friendlyNameIndex = CursorColumns.indexOrThrow(cursor, "friendlyName")
            val createdAtIndex = CursorColumns.indexOrThrow(cursor, "createdAt")
            val ssdpServerIndex = CursorColumns.indexOrThrow(cursor, "ssdpServer")
            val txtHintsIndex = CursorColumns.indexOrThrow(cursor, "txtHintsCompact")
            // Only the first row is read; with no rows, entity stays null and null is returned.
            if (cursor.moveToFirst()) {
                val fingerprintValue = if (cursor.isNull(fingerprintIndex)) null else cursor.getString(fingerprintIndex)
                val protocol = if (cursor.isNull(protocolIndex)) null else cursor.getString(protocolIndex)
                val serviceType = if (cursor.isNull(serviceTypeIndex)) null else cursor.getString(serviceTypeIndex)
                val ip = if (cursor.isNull(ipIndex)) null else cursor.getString(ipIndex)
                // port and createdAt are read without a null check because the entity holds them
                // as non-null Int and Long.
                val port = cursor.getInt(portIndex)
                val serviceName = if (cursor.isNull(serviceNameIndex)) null else cursor.getString(serviceNameIndex)
                val uuid = if (cursor.isNull(uuidIndex)) null else cursor.getString(uuidIndex)
                val friendlyName = if (cursor.isNull(friendlyNameIndex)) null else cursor.getString(friendlyNameIndex)
                val createdAt = cursor.getLong(createdAtIndex)
                val ssdpServer = if (cursor.isNull(ssdpServerIndex)) null else cursor.getString(ssdpServerIndex)
                val txtHints = if (cursor.isNull(txtHintsIndex)) null else cursor.getString(txtHintsIndex)
                // The !! assertions throw NullPointerException if a required text column holds
                // NULL; uuid, friendlyName, ssdpServer and txtHints pass through as null.
                entity = IotDiscoveredDeviceEntity(
                    fingerprintValue!!, protocol!!, serviceType!!, ip!!, port, serviceName!!,
                    uuid, friendlyName, createdAt, ssdpServer, txtHints
                )
            }
        } finally {
            // The cursor is closed before the statement is released, and both happen even when
            // reading throws.
            cursor.close()
            statement.release()
        }
        return entity
    }

    /**
     * Resolves the Context and DispatchContext from the two factories at each call. It then builds
     * a new store from StoreSerializer, a CorruptionFallback, a scope created on that dispatcher
     * and a ContextLambda bound to the context.
     */
    override fun get(): Any {
        val context = (primary as InstanceFactory).instance as Context
        val blockingDispatcher = (secondary as InstanceFactory).instance as DispatchContext
        return StoreBuilder.build(
            StoreSerializer,
            CorruptionFallback(SelectorLambda(5)),
            ScopeFactory.create(blockingDispatcher),
            ContextLambda(2, context)
        )
    }
}
