/*
 * Room access to iot_devices: look up at most one row by fingerprint, or insert one row and return
 * its row id.
 */
package app.discovery

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface IotDiscoveredDeviceDao {
    @Query("SELECT * FROM iot_devices WHERE fingerprint = :fingerprint LIMIT 1")
    fun findByFingerprint(fingerprint: String?): IotDiscoveredDeviceEntity?

    @Insert
    fun insert(entity: IotDiscoveredDeviceEntity): Long
}
