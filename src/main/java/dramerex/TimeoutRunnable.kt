package dramerex

import com.dalvevan.lg.remote.presentation.shell.SplashActivity

/** kind 2: the splash's remote-config wait has timed out; it goes on without waiting longer. */
class TimeoutRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        if (kind == 2) (target as SplashActivity).tryOpenNextScreen(true)
    }
}
