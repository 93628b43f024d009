/*
 * Handles one argument by kind: 0 forwards a query response to the controller, 1 reports whether a
 * fingerprint is stored in the discovery database, and any other kind ranks a device state 1, or 0
 * when its name is tagged DMR or Cast.
 */
package com.dalvevan.lg.remote.receiver.fire

import app.remote2.DeviceState
import app.discovery.IotDiscovery
import app.ui4.Logger2
import remote.common.network.ResponseBean

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class DeviceFingerprintFunction(@JvmField val kind: Int) : (Any?) -> Any? {

	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> return FireReceiverController.onQueryResponse(value as ResponseBean)
			1 -> {
				val fingerprint = value as String
				var known = false
				try {
					val database = IotDiscovery.database
					// A missing database or DAO, or no matching record, all give false.
					known = database?.deviceDao()?.findByFingerprint(fingerprint) != null
				} catch (e: Exception) {
					Logger2.logException("IotDiscovery", "Fingerprint lookup failed; treating as unknown", e)
				}
				return known
			}
			else -> {
				val state = value as DeviceState
				val name = state.device.name
				// Names tagged as DMR or Cast rank below the others.
				return if (name.startsWith("[DMR]", true) || name.startsWith("[Cast]", true)) 0 else 1
			}
		}
	}
}
