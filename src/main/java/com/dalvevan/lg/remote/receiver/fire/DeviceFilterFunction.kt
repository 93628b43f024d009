package com.dalvevan.lg.remote.receiver.fire

import android.graphics.drawable.ColorDrawable
import android.view.View

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class DeviceFilterFunction(@JvmField val kind: Int) : (Any?) -> Any? {

	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> return FireReceiverController.createCastPlayRequest(value as Long)
			1 -> return FireReceiverController.createCastPauseRequest(value as Long)
			2 -> {
				val view = value as View
				// Only views tagged "loadingPlaceholder" get a transparent background; other views
				// keep theirs.
				if (view.tag == "loadingPlaceholder") {
					view.background = ColorDrawable(0)
				}
				return Unit
			}
			else -> {
				// The prefix match ignores case, so "[cast] Den" gives 0 and "Den" gives 1.
				val s = value as String
				// Names tagged as DMR or Cast rank below the others.
				return if (!s.startsWith("[DMR]", true) && !s.startsWith("[Cast]", true)) 1 else 0
			}
		}
	}
}
