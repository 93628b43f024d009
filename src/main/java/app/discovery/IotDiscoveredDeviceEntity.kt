package app.discovery

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "iot_devices")
data class IotDiscoveredDeviceEntity(
    @PrimaryKey @ColumnInfo(name = "fingerprint") val fingerprint: String,
    @ColumnInfo(name = "protocol") val protocol: String,
    @ColumnInfo(name = "serviceType") val serviceType: String,
    @ColumnInfo(name = "ip") val ip: String,
    @ColumnInfo(name = "port") val port: Int,
    @ColumnInfo(name = "serviceName") val serviceName: String,
    @ColumnInfo(name = "uuid") val uuid: String?,
    @ColumnInfo(name = "friendlyName") val friendlyName: String?,
    @ColumnInfo(name = "createdAt") val createdAt: Long,
    @ColumnInfo(name = "ssdpServer") val ssdpServer: String?,
    @ColumnInfo(name = "txtHintsCompact") val txtHintsCompact: String?
)
