/*
 * Records each newly discovered UPnP device once per process, stores it in a local Room table and
 * reports a compact summary to analytics. Discovery callbacks arrive through deviceListener and go
 * to onDeviceFound. That method drops devices already seen by uuid or by name/model/manufacturer,
 * keeps the new one in an in-memory map and posts the table insert to handler. It then builds a
 * capped '~'-separated summary string and logs it under one event name. handler must be assigned
 * before the first discovery; database may stay null, in which case inserts are skipped.
 */
package com.dalvevan.lg.remote.infra.analytics

import util.HubThread
import android.os.Handler
import android.os.HandlerThread
import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.core.os.bundleOf
import app.net.DeviceListener
import app.net.UpnpDevice
import logging.Logger
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

object PrivateDeviceSearchManager {

    val workerThread = HubThread("private_device_search_handler_thread")

    /**
     * Must be assigned before the first onDeviceFound call, or the post throws
     * UninitializedPropertyAccessException; every database insert runs on this handler's thread.
     */
    lateinit var handler: Handler

    /**
     * Keyed by uuid and read or written only inside the synchronized onDeviceFound. It is held
     * only in memory, so rows already in the table do not suppress logging in a new process.
     */
    private val devices = HashMap<String, DeviceData>()

    /**
     * While null, the posted insert is a no-op through the safe calls, but analytics logging still
     * happens.
     */
    var database: UploadSearchedDeviceDatabase? = null

    /**
     * Forwards every discovery callback into onDeviceFound, so the deduplication and logging there
     * apply to each one.
     */
    val deviceListener = object : DeviceListener {
        override fun onDeviceFound(upnpDevice: UpnpDevice) {
            PrivateDeviceSearchManager.onDeviceFound(upnpDevice)
        }
    }

    @Entity(tableName = "devices_data")
    data class DeviceData(
        @ColumnInfo val uuid: String,
        @ColumnInfo val filter: String,
        @ColumnInfo val url: String,
        @ColumnInfo val ipAddress: String,
        @ColumnInfo val locationXML: String?,
        @ColumnInfo val friendlyName: String?,
        @ColumnInfo val manufacturer: String?,
        @ColumnInfo val modelName: String?,
        @ColumnInfo val modelNumber: String?,
        @ColumnInfo val udn: String?,
        @ColumnInfo val secProductCap: String?
    ) {
        /**
         * Declared in the body, so it is left out of the data-class equals, hashCode and copy. The
         * default 0 is turned into NULL on insert, and SQLite then assigns the next id.
         */
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        var rowId: Int = 0
    }

    @Dao
    interface DeviceDataDao {
        /**
         * A row that conflicts is skipped without an exception.
         */
        @Insert(onConflict = OnConflictStrategy.IGNORE)
        fun insert(deviceData: DeviceData)

        @Query("SELECT * FROM devices_data")
        fun getDevices(): ArrayList<DeviceData>
    }

    @Database(entities = [DeviceData::class], version = 1)
    abstract class UploadSearchedDeviceDatabase : RoomDatabase() {
        abstract fun deviceDataDao(): DeviceDataDao

        /**
         * Caches the DAO on first access, so the post in onDeviceFound reuses one instance.
         */
        val daoLazy: Lazy<DeviceDataDao> = lazy {
            deviceDataDao()
        }
    }

    /**
     * Locks on the object, so concurrent discovery callbacks cannot interleave the check-then-put
     * on devices.
     */
    @Synchronized
    fun onDeviceFound(device: UpnpDevice) {
        val uuid = device.uuid
        if (devices.containsKey(uuid)) {
            return
        }

        // A second uuid with the same friendlyName, modelName and manufacturer counts as a device
        // already seen; two nulls compare equal. For example, two uuids that both report "TV"/"M1"
        // with a null manufacturer are logged once.
        for (deviceData in devices.values) {
            if (deviceData.friendlyName == device.friendlyName
                && deviceData.modelName == device.modelName
                && deviceData.manufacturer == device.manufacturer) {
                return
            }
        }

        val newDevice = DeviceData(
            uuid = device.uuid,
            filter = device.searchType ?: "",
            url = device.location.host,
            ipAddress = device.host,
            locationXML = device.description,
            friendlyName = device.friendlyName,
            manufacturer = device.manufacturer,
            modelName = device.modelName,
            modelNumber = device.modelNumber,
            udn = device.udn,
            secProductCap = device.productCap
        )

        // Stored before the post and the logging, so a repeat callback returns early at the uuid
        // check.
        devices[device.uuid] = newDevice
        // Keeps the Room write off the calling thread, since Room rejects main-thread database
        // access by default.
        handler.post { database?.daoLazy?.value?.insert(newDevice) }

        val deviceInfo = buildDeviceInfo(newDevice)
        val params = bundleOf("device_info" to deviceInfo)
        AnalyticsManager.logEvent("user_device_detail", params)
        TesterLogger.logEvents(params, "user_device_detail")
        Logger.logDebug("statstics", "user_device_detail:$params")
    }

    /**
     * Builds type~manufacturer~modelName~modelNumber~friendlyName~capability, with "X" for each
     * null. For example, filter "roku:ecp" with only modelName "M1" and friendlyName "TV" set
     * gives "3~X~M1~X~TV~X".
     */
    private fun buildDeviceInfo(device: DeviceData): String {
        val MAX_STR_LEN = 100
        val filter = device.filter
        // The five listed filters map to codes 1 to 5; any other filter, including the empty
        // string used for a null search type, maps to "X".
        val deviceType = when (filter) {
            "urn:dial-multiscreen-org:service:dial:1" -> {
                "1"
            }
            "upnp:rootdevice" -> {
                "2"
            }
            "roku:ecp" -> {
                "3"
            }
            "urn:lge-com:service:webos-second-screen:1" -> {
                "4"
            }
            "urn:samsung.com:device:RemoteControlReceiver:1" -> {
                "5"
            }
            else -> {
                "X"
            }
        }
        val sb = StringBuilder(deviceType)

        val manufacturer = device.manufacturer ?: "X"
        sb.append("~$manufacturer")

        // Each later field is added only while the length is under 100. Earlier fields are
        // appended whole, so the result can exceed 100.
        if (sb.length < MAX_STR_LEN) {
            val modelName = device.modelName ?: "X"
            sb.append("~$modelName")
        }

        if (sb.length < MAX_STR_LEN) {
            val modelNumber = device.modelNumber ?: "X"
            sb.append("~$modelNumber")
        }

        if (sb.length < MAX_STR_LEN) {
            val deviceName = device.friendlyName ?: "X"
            sb.append("~$deviceName")
        }

        if (sb.length < MAX_STR_LEN) {
            sb.append("~")
            val capability = device.secProductCap ?: "X"
            // Trims the capability so the total is exactly 100. For example, at length 95 a
            // 10-character capability is cut to its first 5 characters, and the filter step below
            // is then skipped.
            if (sb.length + capability.length > MAX_STR_LEN) {
                sb.append(capability.substring(0, MAX_STR_LEN - sb.length))
            } else {
                sb.append(capability)
            }
        }

        // Unknown device types also carry their search filter
        if (deviceType == "X" && sb.length < MAX_STR_LEN) {
            sb.append("~")
            if (sb.length + filter.length > MAX_STR_LEN) {
                sb.append(filter.substring(0, MAX_STR_LEN - sb.length))
            } else {
                sb.append(filter)
            }
        }
        val info = sb.toString()

        Logger.logDebug("PrivateDeviceSearchManager", "-- New Device: $info")
        return info
    }
}
