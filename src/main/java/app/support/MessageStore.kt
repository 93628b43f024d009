package app.support

import android.os.HandlerThread
import androidx.lifecycle.MutableLiveData
import com.dalvevan.lg.remote.utils.LogcatState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's log-line store under the name that its callers use (the ad revenue tracker, the
 * compose provider factory): the lines, the thread and the live data are [LogcatState]'s, which
 * the log page (`LogFragment`) shows; the app's logger ([app.ui4.Logger2]) adds its lines there
 * while logging runs.
 */
object MessageStore {
    @JvmField
    val messages: CopyOnWriteArrayList<String> = LogcatState.logs

    /** The list of lines, posted again whenever a line is added. */
    @JvmField
    val logLines: MutableLiveData<CopyOnWriteArrayList<String>> = LogcatState.logsLiveData

    /** Whether log lines are recorded (the log page's START/STOP button). */
    @JvmField
    val filterLiveData: MutableLiveData<Boolean> = LogcatState.loggingEnabled

    /** The log thread ("Logcat"); handlers for log work run on its looper. */
    val handlerThread: HandlerThread get() = LogcatState.logcatThread

    /** Starts the log thread, if it has not started yet. */
    @JvmStatic
    fun ensureInitialized() {
        handlerThread
    }
}
