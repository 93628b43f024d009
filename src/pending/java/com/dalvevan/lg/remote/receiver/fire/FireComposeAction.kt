/*
 * Two-argument callback that dispatches on kind and casts captured to the type each branch needs,
 * so the captured object must match the kind chosen at construction. Compose branches take a
 * Composer first: kinds 2 and 4 read the changed mask to skip work, while 1 and 3 render with
 * preset changed flags. The remaining branches forward a poll result, pass a view and group to
 * ba.a, or route a message outcome to the session's listener.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.dalvevan.lg.remote.receiver.fire


import androidx.compose.foundation.layout.size
import android.view.ViewGroup
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dalvevan.lg.remote.R
import com.chartboost.sdk.impl.ba
import com.chartboost.sdk.impl.da
import common.IconTextButton
import kotlin.jvm.internal.OooOo0O_2
import lambdas.ComposableBlock
import media.MediaType
import messaging.MessageSession
import messaging.MessageType
import org.json.JSONObject
import painters.PainterLoader
import panels.PanelContent
import picker.MediaPickerContent
import picker.MediaPickerState
import strings.StringResources

/**
 * Two-argument callback whose behaviour is selected by [kind], working on [captured].
 */
class FireComposeAction(@JvmField val kind: Int, @JvmField val captured: Any?) : (Any?, Any?) -> Any? {

	/**
	 * Stores the modifier as captured, which suits kind 3, where captured is cast to a Modifier.
	 */
	constructor(modifier: Modifier, flags: Int, kind: Int) : this(kind, modifier)

	override fun invoke(first: Any?, second: Any?): Any? {
		when (kind) {
			0 -> {
				val done = first as Boolean
				val message = second as String
				return `FireReceiverController$startInstallPoll$runnable$1`.onPollResult(captured as OooOo0O_2, done, message)
			}
			1 -> {
				val composer = first as Composer
				val flags = androidx.compose.runtime.updateChangedFlags(7)
				PanelContent.render(captured as androidx.compose.ui.Modifier.Companion, composer, flags)
				return Unit
			}
			2 -> {
				val composer = first as Composer
				val changed = second as Int
				// With changed = 3, 3 and 3 is not 2, so execution is requested; with changed = 2
				// it passes false and lets the composer decide whether to skip the group.
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					(captured as ComposableBlock).invoke(composer, 0)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}
			3 -> {
				val composer = first as Composer
				val flags = androidx.compose.runtime.updateChangedFlags(1)
				MediaPickerContent.render(captured as Modifier, composer, flags)
				return Unit
			}
			4 -> {
				val composer = first as Composer
				val changed = second as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					IconTextButton.render(
						PainterLoader.load(R.drawable.icon_add_res, composer, 0),
						StringResources.get(
							if ((captured as MediaPickerState).mediaType == MediaType.PHOTO) R.string.add_photo
							else R.string.add_video,
							composer
						),
						androidx.compose.ui.Modifier.Companion.size(androidx.compose.ui.unit.Dp(20)), null, null, 0.0f, composer, 384, 120
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}
			5 -> {
				val view = first as da
				val group = second as ViewGroup
				return ba.a(captured as ba, view, group)
			}
			else -> {
				val type = first as MessageType
				val payload = second as JSONObject
				val ordinal = type.ordinal
				val session = captured as MessageSession
				// Ordinal 0 calls OooO0o on the listener; ordinal 1 reads result and info, where a
				// missing result counts as -1 and so as failure; other ordinals do nothing.
				if (ordinal != 0) {
					if (ordinal == 1) {
						val result = payload.optInt("result", -1)
						val info = payload.optString("info", "")
						if (result == 1) {
							session.listener?.OooO0o0(null, true)
							// The message is cleared only when result is exactly 1.
							session.setMessage("")
						} else {
							session.listener?.OooO0o0(info, false)
						}
					}
				} else {
					session.listener?.OooO0o()
				}
				return Unit
			}
		}
	}
}
