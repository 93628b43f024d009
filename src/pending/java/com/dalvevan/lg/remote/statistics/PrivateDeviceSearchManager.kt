/*
 * Records each newly discovered device once per process run and reports a short summary of it. The
 * listener passes every found MediaViewModel to recordDevice. That method skips a device whose
 * uuid is already in the devices map, or which matches a known device on friendly name, model name
 * and manufacturer. Each new device is put in the map, inserted into the Room table on the
 * handler's thread, and summarized by describeDevice into one "device_info" bundle value sent to
 * both reporters. handler and database are lateinit, so both must be assigned before the first
 * device arrives.
 */
package com.dalvevan.lg.remote.statistics

import bundles.BundleFactory
import discovery.DeviceListener
import discovery.MediaViewModel
import remote.market.analytics.AnalyticsManager
import tracking.EventReporter

import android.os.Handler
import android.os.HandlerThread

import androidx.room.RoomDatabase

object PrivateDeviceSearchManager {
    abstract class UploadSearchedDeviceDatabase: RoomDatabase() {
        abstract fun deviceDao(): DeviceDao
        /**
         * Calls deviceDao() only on first access, so every later insert reuses that same DAO.
         */
        val daoLazy = lazy { deviceDao() }
    }

    data class DeviceData(val uuid: String, val filter: String, val url: String,
                          val ipAddress: String, val locationXML: String?,
                          val friendlyName: String?, val manufacturer: String?,
                          val modelName: String?, val modelNumber: String?,
                          val udn: String?, val secProductCap: String?) {
        /**
         * Declared in the body rather than the constructor, so it plays no part in the data
         * class's equals, hashCode, copy or toString.
         */
        var rowId = 0
    }

    interface DeviceDao {
        fun insertDevice(device: DeviceData)

        fun getAllDevices(): ArrayList<DeviceData>
    }

    val handlerThread = HandlerThread("private_device_search_handler_thread")
    lateinit var handler: Handler

    /**
     * Keyed by uuid and touched only inside the synchronized recordDevice. It lives in memory
     * only, so duplicate detection starts empty on every run.
     */
    val devices = HashMap<String, DeviceData>()

    lateinit var database: UploadSearchedDeviceDatabase

    val deviceListener: DeviceListener = object : DeviceListener {
        override fun onDeviceFound(device: MediaViewModel) {
            recordDevice(device)
        }
    }

    // Builds a '~'-separated summary of the device, kept under 100 characters.
    fun describeDevice(device: DeviceData): String {
        val filter = device.filter
        // Any filter not listed here becomes "X", and the raw filter string is then appended at
        // the end of the summary.
        val filterCode = when(filter) {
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

        val builder = StringBuilder(filterCode)
        val maxLength = 100
        builder.append("~${device.manufacturer ?: "X"}")

        // Length is checked only before each append. Manufacturer, model name, model number and
        // friendly name are appended whole and can push the result past 100; only secProductCap
        // and the raw filter are cut.
        if (builder.length < maxLength) {
            builder.append("~${device.modelName ?: "X"}")
        }

        if (builder.length < maxLength) {
            builder.append("~${device.modelNumber ?: "X"}")
        }

        if (builder.length < maxLength) {
            builder.append("~${device.friendlyName ?: "X"}")
        }

        if (builder.length < maxLength) {
            builder.append("~")
            val str1 = device.secProductCap ?: "X"
            // Example: at length 95 after the "~", a 10-character secProductCap is cut to its
            // first 5 characters, ending at exactly 100.
            if (maxLength < builder.length + str1.length) {
                builder.append(str1.substring(0, maxLength - builder.length))
            } else {
                builder.append(str1)
            }
        }

        // Example: a device with an unlisted filter and all-null fields gives "X~X~X~X~X~X~"
        // followed by that filter.
        if (filterCode == "X" && builder.length < maxLength) {
            builder.append("~")
            if (maxLength < builder.length + filter.length) {
                builder.append(filter.substring(0, maxLength - builder.length))
            } else {
                builder.append(filter)
            }
        }

        return builder.toString()
    }

    @Synchronized
    fun recordDevice(device: MediaViewModel) {
        if (devices.contains(device.uuid)) return
        // Also treats a device under a new uuid as already seen when all three fields equal a
        // stored one; two nulls count as equal.
        for ((_, value) in devices) {
            if (value.friendlyName == device.friendlyName && value.modelName == device.modelName &&
                value.manufacturer == device.manufacturer) {
                return
            }
        }

        // Only the host part of the device URI is kept as url.
        val deviceData = DeviceData(device.uuid, device.filter, device.uri.host, device.ipAddress,
            device.locationXML, device.friendlyName, device.manufacturer, device.modelName,
            device.modelNumber, device.udn, device.secProductCap)


        devices[device.uuid] = deviceData

        // Stores the device on the background handler thread
        handler.post { database.daoLazy.value.insertDevice(deviceData) }
        // The summary is built and reported on the calling thread, independently of the posted
        // database insert.
        val bundle = BundleFactory.create("device_info" to describeDevice(deviceData))
        AnalyticsManager.logEvent("user_device_detail", bundle)
        EventReporter.report(bundle, "user_device_detail")
    }
}
