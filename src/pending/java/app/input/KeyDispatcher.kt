package app.input

import app.actions.SystemKeyActions
import app.cast.CastFacade
import app.cast.CastStopReason
import app.command.CommandSender
import app.event.InputCommand
import app.state.CastFeatureFlags
import app.util.MainHandler
import com.dalvevan.lg.remote.receiver.fire.ReceiverTaskRunnable

/**
 * Sends remote keys to the current device and runs the side actions of each key.
 */
object KeyDispatcher {

    @Volatile
    private var pressCount = 0

    private val systemKeys = setOf(
        RemoteKey.POWER, RemoteKey.BACK, RemoteKey.HOME
    )

    /**
     * POWER, BACK, HOME and LIVE_TV run both actions. EXIT and SEARCH run only the secondary one.
     * Other keys run none.
     */
    private fun runActions(key: RemoteKey) {
        val isMedia = key in systemKeys || key == RemoteKey.LIVE_TV
        val isList = key in systemKeys || key in setOf(
             RemoteKey.EXIT, RemoteKey.SEARCH, RemoteKey.LIVE_TV,
        )

        if (isMedia) {
            SystemKeyActions.primary()
        }
        if (isList) {
            SystemKeyActions.secondary()
        }
    }


    fun sendKey(key: RemoteKey) {
        // With no current device, the key is dropped and no actions run.
        val slaveDevice = CastFeatureFlags.currentDevice()?: return

        // While casting, BACK and HOME stop the cast and are sent after a delay
        if (CastFacade.isCasting() && key == RemoteKey.BACK) {
            // Returns early, skipping runActions and the immediate KEY_EVENT below.
            sendNavigationKey(key)
            return
        }

        if (CastFacade.isCasting() && key == RemoteKey.HOME) {
            sendNavigationKey(key)
            return
        }

        // While casting, power OFF = stop cast + disconnect
        if (CastFacade.isCasting() && key == RemoteKey.POWER) {
            CastFacade.stopCast(reason = CastStopReason.MEDIA_AND_DISCONNECT_CH2)
            runActions(key)
        } else {
            runActions(key)
        }

        CommandSender.sendCommand(
            slaveDevice.universalDevice,
            InputCommand.CommandType.KEY_EVENT,
            key.keyCode
        )
    }

    fun sendNavigationKey(
        key: RemoteKey?
    ) {
        // Stop casting for TV navigation; only the secondary actions run
        CastFacade.stopCast(CastStopReason.FOR_TV_NAVIGATION)

        SystemKeyActions.secondary()

        // Send the navigation key after a short delay
        if (key != null) {
            // Each delayed press gets the next id, and the device id is read when it is posted.
            pressCount++
            val pressId = pressCount
            MainHandler.postDelayed(
                ReceiverTaskRunnable(pressId, CastFeatureFlags.currentDevice()?.deviceId, key),
                200L
            )
        }
    }


}
