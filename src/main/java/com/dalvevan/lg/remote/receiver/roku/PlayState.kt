/*
 * Turns a status JSON object into a lowercase state name plus position and duration in
 * milliseconds. fromSocketJson drops empty and heartbeat states, reads both times through
 * readTimeMs, and turns a position at or beyond a known duration into a finished state.
 */
package com.dalvevan.lg.remote.receiver.roku

import org.json.JSONObject
import java.util.Locale

data class PlayState(
    val state: String,
    val position: Long,
    val duration: Long,
) {
    companion object {
        fun fromSocketJson(json: JSONObject): PlayState? {
            val state = json.optString("state")
            // Null means no usable update, so callers must skip it rather than treat it as a
            // state.
            if (state.isEmpty() || state.equals("heartbeat", ignoreCase = true)) return null
            var stateValue = state.lowercase(Locale.ROOT)
            var position = readTimeMs(json, "position")
            val duration = readTimeMs(json, "duration")
            // A position at or past the end means playback has completed.
            if (duration > 0 && position >= duration) {
                // For example, position 130 s with duration 120 s gives finished at 120000 ms.
                stateValue = "finished"
                position = duration
            }
            return PlayState(stateValue, position, duration)
        }

        // Reads a time given in seconds and returns it in milliseconds.
        private fun readTimeMs(json: JSONObject, key: String): Long {
            if (!json.has(key) || json.isNull(key)) return 0L
            val value = json.opt(key)
            // Accepts JSON numbers or numeric strings; anything else gives 0, while "2.5" gives
            // 2500 ms.
            val seconds = when (value) {
                is Number -> value.toDouble()
                else -> value.toString().toDoubleOrNull() ?: return 0L
            }
            // toLong truncates, so 1.2345 s becomes 1234 ms.
            return (seconds * 1000).toLong()
        }
    }
}
