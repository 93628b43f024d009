/*
 * Holds one Apple receiver found by network service discovery. The constructor values (id, ip,
 * name, port, brand) are all that equals and hashCode compare. The mutable fields below are filled
 * in from the service's TXT attributes after construction, and lastSeen and the support flags are
 * refreshed on later sightings.
 */
package airplay.search

import app.connect.device.DeviceBrand

class AppleDevice(
    val id: String,
    val ip: String,
    val name: String,
    val port: Int,
    val brand: DeviceBrand
) {
    var serviceType: String = ""
    var modelName: String = ""
    /**
     * Epoch milliseconds of the last resolve; -1 means never seen, which the dead-device sweep
     * treats as expired.
     */
    var lastSeen: Long = -1
    var osVersion: String = ""
    var isSupported: Boolean = true
    var isReceiverEnabled: Boolean = false
    /** The TV takes ALAC audio (codec 1 in the RAOP record's "cn" list). */
    var alac: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleDevice) return false

        if (this.id != other.id) return false
        if (this.ip != other.ip) return false
        if (this.name != other.name) return false
        if (this.port != other.port) return false
        return this.brand == other.brand
    }

    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = 31 * result + this.ip.hashCode()
        result = 31 * result + this.name.hashCode()
        result = 31 * result + this.port
        result = 31 * result + this.brand.hashCode()
        return result
    }

    override fun toString(): String {
        return "id= " + this.id + ", ip= " + this.ip + ", name= " + this.name + ", modelName= " + this.modelName + ", port= " + this.port + ", brand= " + this.brand
    }
}
