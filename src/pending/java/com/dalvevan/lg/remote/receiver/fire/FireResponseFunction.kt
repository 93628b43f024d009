package com.dalvevan.lg.remote.receiver.fire

import app.hls.TaskRunner
import app.discovery.IotDiscovery
import app.remote.ui.TaskDispatcher
import app.ui4.Logger2
import remote.common.network.ResponseBean
import iot.discovery.ResolvedDevice

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class FireResponseFunction(@JvmField val kind: Int) : (Any?) -> Any? {

	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> return FireReceiverController.onResponse(value as ResponseBean)
			1 -> return FireReceiverController.onCommandResponse(value as ResponseBean)
			2 -> {
				val resolved = value as ResolvedDevice
				val task = TaskRunner(6, resolved)
				// Runs the task on the discovery worker thread, directly if already on it.
				val handler = IotDiscovery.workerHandler
				// With no worker handler the task is dropped after logging, not queued, and the
				// callback still returns Unit.
				if (handler == null) {
					Logger2.log("IotDiscovery", "runOnWorker ignored: not initialized")
				} else if (handler.looper.thread === Thread.currentThread()) {
					task.invoke()
				} else {
					handler.post(TaskDispatcher(6, task))
				}
				return Unit
			}
			else -> {
				// Any other kind returns the string's length.
				val s = value as String
				return s.length
			}
		}
	}
}
