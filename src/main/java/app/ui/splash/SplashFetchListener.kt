package app.ui.splash

import app.ui4.MainThread
import com.dalvevan.lg.remote.presentation.shell.SplashActivity
import remote.market.config.OnFetchResultListener

/**
 * Called when the config fetch finishes; posts the follow-up task to the main thread whatever
 * the result.
 */
class SplashFetchListener(val activity: SplashActivity) : OnFetchResultListener {
  override fun onFetchResult(success: Boolean) {
    // The success flag is ignored, so a failed fetch continues the same way as a successful one.
    MainThread.runOnMainThread(Runnable { activity.tryOpenNextScreen(false) })
  }
}
