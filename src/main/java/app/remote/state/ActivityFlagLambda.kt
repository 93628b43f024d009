package app.remote.state

import ads.init.AdConfig2
import ads.init.ConsentLauncher
import com.dalvevan.lg.remote.presentation.shell.SplashActivity

/**
 * Minimal piece of a minifier-merged lambda (the fuller Java copy waits in src/pending/java):
 * mode 1 is the splash's app-open ad callback, told whether an ad is ready.
 */
class ActivityFlagLambda(val mode: Int, val target: Any?) : (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        if (mode != 1) return
        val host = target as SplashActivity
        // The flag is stored even when it is false or navigation has already started.
        host.timeoutHandled = ready
        // Continues only when ready and not yet started: directly when app-open ads are not
        // allowed, otherwise after the ad.
        if (!host.navigationStarted && ready) {
            val next = { host.navigateToMain(false) }
            if (!AdConfig2.isAppOpenAdAllowed()) next()
            else ConsentLauncher.LaunchDispatcher.launch(host, ConsentLauncher.RequestPriority.DEFAULT, next)
        }
    }
}
