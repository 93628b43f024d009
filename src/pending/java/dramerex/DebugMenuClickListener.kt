/*
 * Routes a tap on a debug menu item to one of five actions. The tapped position is compared with
 * five index fields fixed at construction, and the matching action runs on the owner's eventBus
 * through ActionRunner.
 */
package dramerex

import android.content.DialogInterface

internal class DebugMenuClickListener(private val firstOptionIndex: Int, private val owner: AdController, private val adInspectorSettingsIndex: Int, private val openAdInspectorIndex: Int, private val secondOptionIndex: Int, private val thirdOptionIndex: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        val event = owner.eventBus
        // Branches are tested from top to bottom, so if two index fields hold the same value, only
        // the first matching branch runs.
        when (i) {
            firstOptionIndex -> {
                ActionRunner.runOn(event, DebugOptionAction1(owner, null, 1))
                return
            }
            adInspectorSettingsIndex -> {
                ActionRunner.runOn(event, DebugOptionAction2(owner, null, 0))
                return
            }
            openAdInspectorIndex -> {
                ActionRunner.runOn(event, DebugOptionAction3(owner, null, 1))
                return
            }
            secondOptionIndex -> {
                ActionRunner.runOn(event, DebugOptionAction4(owner, null, 2))
                return
            }
            thirdOptionIndex -> {
                ActionRunner.runOn(event, DebugOptionAction5(owner, null, 2))
                return
            }
            else -> {
                DebugLogger.logger
                DebugLogger.report("Unsupported debug menu option: ${i}", null)
                owner.isBusy.set(false)
            }
        }
    }
}
