/*
 * Room row of the iot_devices table. The uuid, friendlyName, ssdpServer and txtHintsCompact
 * columns may be null and the rest are required; @JvmField exposes each column as a plain Java
 * field.
 */
package app.discovery

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "iot_devices")
data class IotDiscoveredDeviceEntity(
    @JvmField @PrimaryKey @ColumnInfo(name = "fingerprint") val fingerprint: String,
    @JvmField @ColumnInfo(name = "protocol") val protocol: String,
    @JvmField @ColumnInfo(name = "serviceType") val serviceType: String,
    @JvmField @ColumnInfo(name = "ip") val ip: String,
    @JvmField @ColumnInfo(name = "port") val port: Int,
    @JvmField @ColumnInfo(name = "serviceName") val serviceName: String,
    @JvmField @ColumnInfo(name = "uuid") val uuid: String?,
    @JvmField @ColumnInfo(name = "friendlyName") val friendlyName: String?,
    @JvmField @ColumnInfo(name = "createdAt") val createdAt: Long,
    @JvmField @ColumnInfo(name = "ssdpServer") val ssdpServer: String?,
    @JvmField @ColumnInfo(name = "txtHintsCompact") val txtHintsCompact: String?
)
