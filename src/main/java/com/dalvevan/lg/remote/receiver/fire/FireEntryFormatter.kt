/*
 * Turns one untyped argument into a result chosen by kind: a heartbeat hand-off, a key=value
 * string, or a two-digit hex byte.
 */
package com.dalvevan.lg.remote.receiver.fire

import remote.common.network.ResponseBean

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class FireEntryFormatter(@JvmField val kind: Int) : (Any?) -> Any? {

	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> return FireReceiverController.handleHeartbeatResult(value as ResponseBean<FireReceiverResponseBean>)
			1 -> {
				val entry = value as Map.Entry<*, *>
				val key = entry.key
				val entryValue = entry.value
				// String templates print null as null, so a key a with a null value gives a=null.
				return "$key=$entryValue"
			}
			else -> return String.format("%02x", (value as Byte).toInt() and 0xff)
		}
	}
}
