/*
 * Forwards banner load outcomes to the main thread. Readiness posts a ReadyTask over the
 * CachedResolver. A load error is posted in a TaggedThunk with the constant 11, the resolver and
 * the error itself, each wrapped in RokuInstallTask.
 */
package ads.banner.check

import app.attribution.CachedResolver
import app.tasks.ReadyTask
import app.dispatch5.TaggedThunk
import app.ui4.MainThread
import com.dalvevan.lg.remote.receiver.roku.RokuInstallTask
import ads.banner.BannerAdErrorCallback
import ads.response2.LoadError

class BannerCallbackAdapter(val callback: CachedResolver) : BannerAdErrorCallback {
    override fun onReady() {
        MainThread.runOnMainThread(RokuInstallTask(ReadyTask(callback), 1))
    }

    override fun onResult(error: LoadError) {
        MainThread.runOnMainThread(RokuInstallTask(TaggedThunk(11, callback, error), 1))
    }
}
