/*
 * Routes one argument by kind: kinds 0 and 1 pass a Long delay to the controller, and any other
 * kind logs a DataStore corruption and yields the default session configs.
 */
package com.dalvevan.lg.remote.receiver.fire

import android.util.Log
import androidx.datastore.core.CorruptionException
import sessions.SessionConfigs

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class ConfigCorruptionHandler(@JvmField val kind: Int) : (Any?) -> Any? {

	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> return FireReceiverController.onDelay(value as Long)
			1 -> return FireReceiverController.onPollDelay(value as Long)
			else -> {
				val e = value as CorruptionException
				Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", e)
				return SessionConfigs.DEFAULT
			}
		}
	}
}
