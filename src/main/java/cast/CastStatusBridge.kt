package cast

import com.dalvevan.lg.remote.receiver.fire.cast.CastStatusListener
import com.dalvevan.lg.remote.receiver.fire.cast.PlayerState

/** Minimal piece (owned by the cast work): keeps the Fire TV receiver's last cast state and progress for the cast facade. */
object CastStatusBridge {
    @Volatile
    var lastState: PlayerState? = null

    @Volatile
    var lastProgress = 0L to 0L

    @JvmField
    val listener: CastStatusListener = object : CastStatusListener {
        override fun onStatusChange(state: PlayerState) { lastState = state }
        override fun onProgress(position: Long, duration: Long) { lastProgress = position to duration }
    }
}
