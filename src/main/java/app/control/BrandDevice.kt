/*
 * Pairs a connectable device with its DeviceBrand; toString prints both, separated by spaces.
 */
package app.control

import app.connect.device.DeviceBrand
import com.connectsdk.device.ConnectableDevice

class BrandDevice(val brand: DeviceBrand, val device: ConnectableDevice) {

    override fun toString(): String {
        return " ${brand} " + " $device"
    }

}
