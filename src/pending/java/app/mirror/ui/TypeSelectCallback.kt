/*
 * Acts as a one-argument callback whose behaviour depends on kind. Kind 0 writes a
 * NoRemoteGuideUiState into the shared state; any other kind writes a MirrorType and reports the
 * click.
 */
package app.mirror.ui

import dramerex.EventLogHelper
import androidx.compose.runtime.MutableState
import app.banner.MirrorType
import app.ui4.Logger2
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

internal class TypeSelectCallback(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as NoRemoteGuideUiState
                state.value = it
            }
            else -> {
                val selected = value as MirrorType
                state.value = selected
                // The when has no else branch, so each MirrorType must map to exactly one event
                // name, which is then sent to all three loggers.
                val eventName = when (selected) {
                    MirrorType.BUILTIN -> "click_smart_tv_mirror"
                    MirrorType.THIRD_PARTY -> "click_direct_tv_mirror"
                }
                AnalyticsManager.logEvent(eventName, null)
                TesterLogger.log(null, eventName)
                EventLogHelper.log(eventName, ":null", Logger2.instance, "statstics")
            }
        }
    }
}
