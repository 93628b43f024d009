/*
 * Maps an integer kind to one of five actions on a payload cast to the type that kind expects.
 * Kind 0 runs a node's click handler, 1 checks whether scrolling has left the start, and 2 drops a
 * cached factory and invalidates the node's measurement, layout and state. Kind 3 picks the
 * tutorial page style, and any other kind returns the controller's current value.
 */
package app.core2

import app.functions2.ScrollPosition
import app.android.factory.FactoryState
import app.factory.Controller
import app.factory.ControllerHolder
import app.node.NodeInvalidation
import app.node.NodeLookup
import paywall.TutorialStyle
import paywall.ConfigGroup
import paywall.RemoteFlags
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import android.content.Context

// Runs one of several small actions, chosen by kind, on the captured payload.
class ActionRunner(val kind: Int, val payload: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val lastFirstVisibleItemPosition2 = payload as ClickableNode
            lastFirstVisibleItemPosition2.onClick()
            true
        }
        1 -> {
            // Greater than zero means the position has left the start: 0 gives false, and 40 gives
            // true.
            val action2 = payload as ScrollBounds
            (action2.value as ScrollPosition).current() > 0
        }
        2 -> {
            val sharedDataa = payload as FactoryState
            // The cached factory is cleared before the layout node is asked to measure and lay out
            // again.
            sharedDataa.cachedFactory = null
            NodeLookup.requireLayoutNode(sharedDataa).invalidateMeasurements()
            NodeLookup.requireLayoutNode(sharedDataa).invalidateLayout()
            NodeInvalidation.invalidate(sharedDataa)
            true
        }
        3 -> {
            payload as TutorialActivity
            // Pro tutorials take the style from the intent extra, falling back to UNIVERSAL when
            // fromKey finds no match.
            if (payload.isProTutorial()) {
                val style = payload.intent.getStringExtra("tester_tutorial_style").orEmpty()
                TutorialStyle.fromKey(style) ?: TutorialStyle.UNIVERSAL
            } else {
                val prefs2 = payload.applicationContext
                    .getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
                // A missing or empty saved key counts as absent, and so does a key that matches no
                // ConfigGroup; both cases resolve the page style with ConfigGroup.NORMAL.
                val savedGroupKey = prefs2
                    .getString("v2_1_5_style_group", "")
                    ?.takeIf { it.isNotEmpty() }
                val forcedGroup = savedGroupKey
                    ?.let { key -> ConfigGroup.all.firstOrNull { it.key == key } }
                    ?: ConfigGroup.NORMAL
                RemoteFlags(0).resolvePageStyle(forcedGroup)
            }
        }

        else -> {
            val changeCategoryFilter = payload as ControllerHolder
            (changeCategoryFilter.controller.value as Controller).current
        }
    }
}
