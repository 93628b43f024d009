/*
 * Adapts a two-argument callback to several handlers chosen by kind. Kind 0 forwards an
 * install-check result and message to the controller and returns its result. Kind 1 renders the
 * stored string as full-width Compose text, kind 2 turns the HTTP response of a volume-support
 * check into a boolean for the stored callback, and other kinds log the outcome of an MQTT
 * subscribe. Each branch casts its arguments to fixed types, so a mismatch throws
 * ClassCastException, and every branch but kind 0 returns Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.dalvevan.lg.remote.receiver.fire


import androidx.compose.foundation.layout.fillMaxWidth
import dramerex.o00O0Oo_2
import dramerex.o00oo0oO_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import compose.ComposeText
import font.AppFonts
import http.HttpResponse
import keypad.GuideTextColor
import suback.SubAckMessage
import text.TextLayoutCallback
import app.ui4.Logger2
import java.io.IOException
import org.json.JSONObject

// Handles one of several two-argument callbacks, chosen by [kind].
class ReceiverResultHandler(val kind: Int, val target: Any?) :
    Function2<Any?, Any?, Any> {
    override fun invoke(result: Any?, p1: Any?): Any {
        when (kind) {
            0 -> {
                return FireReceiverController.onInstallCheckResult(
                    target as kotlin.jvm.internal.OooOo00_2,
                    result as Boolean, p1 as String
                )
            }

            1 -> {
                val composer = result as Composer
                val changed2 = p1 as Int
                // Execution is requested only when the low two change bits are not 2, and the low
                // bit is passed as flags. For example, changed = 2 gives false, so an unchanged
                // call may skip to the group end.
                if (composer.shouldExecute((changed2 and 3) != 2, changed2 and 1)) {
                    val fontSize = o00O0Oo_2.OooOOO(12)
                    val fontWeight = AppFonts.Default
                    val modifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
                    val textAlign = TextLayoutCallback(5)
                    val color = GuideTextColor
                    ComposeText.render(
                        target as String, modifier, color, fontSize, fontWeight, null,
                        0L, null, textAlign, 0L, 0,
                        false, 0, 0, null, null, composer, 1597872, 0, 261032
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val response = result as HttpResponse?
                val httpResponse = p1 as IOException?
                val onResult = target as Function1<Any?, Any?>
                // A null response means the request failed: the IOException is logged and the
                // callback receives false.
                if (response == null) {
                    Logger2.error(
                        "HttpsRemoteController",
                        "check volume support failed!",
                        httpResponse
                    )
                    onResult.invoke(false)
                } else {
                    val logTag = "check volume support response=" + response.responseInfo
                    Logger2.info("HttpsRemoteController", logTag)
                    // True can come only from a successful response whose non-empty body parses as
                    // JSON with isVolumeControlsSupported set to true. A missing key, a parse
                    // error, an empty body or an HTTP failure each yield false.
                    if (response.isSuccessful()) {
                        val responseBody = response.body
                        val string =
                            if (responseBody != null) responseBody.string() else null
                        if (string != null && string.length != 0) {
                            try {
                                val optBoolean = JSONObject(string)
                                    .optBoolean("isVolumeControlsSupported")
                                onResult.invoke(optBoolean)
                            } catch (e: Exception) {
                                onResult.invoke(false)
                            }
                        } else {
                            onResult.invoke(false)
                        }
                    } else {
                        onResult.invoke(false)
                    }
                    // The close comes after the callback is invoked, so the body has already been
                    // read when the response is released.
                    response.close()
                }
                return Unit
            }

            else -> {
                val subAckMessage = result as SubAckMessage?
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    // A non-null throwable marks the subscribe as failed and is logged with its
                    // message. Otherwise the acknowledgement is logged as a success.
                    o00oo0oO_2.OooOO0o(
                        "---- mqtt Subscribes error -- ", throwable.message, Logger2,
                        "HisenseTVRemoteManager", null
                    )
                } else {
                    val message = "---- mqtt Subscribes success -- " + subAckMessage
                    Logger2.info("HisenseTVRemoteManager", message)
                }
                return Unit
            }
        }
    }
}
