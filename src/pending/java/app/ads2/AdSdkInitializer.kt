/*
 * Sets up and starts the mobile ads SDK for the application and blocks the calling thread until
 * the startup block returns. It first builds the request configuration and the app-level request
 * info. It then starts a one-thread WebView executor at most once per guard flag and creates the
 * shared SDK component at most once under its holder lock. The configuration is stored into that
 * component before the startup block runs, and InitStatusListener receives the adapter status.
 * GlobalState.running is set only after runBlocking returns.
 */
package app.ads2

import ads.response2.RequestConfig
import app.runtime.GlobalState
import ads.status.AdRequestInfo
import dramerex.cm1
import dramerex.fr3
import dramerex.gy2
import dramerex.ja1
import dramerex.l43
import dramerex.rz
import dramerex.ul1
import dramerex.vf0
import dramerex.xz0
import dramerex.zz0
import android.app.Application
import android.os.Bundle
import com.dalvevan.lg.remote.app.LGApplication
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AdSdkInitializer(val application: LGApplication) : () -> Unit {

    override fun invoke() {
        val extras = Bundle()

        // Configure request
        val config = RequestConfig(
            RequestConfig.MaxAdContentRating.MAX_AD_CONTENT_RATING_UNSPECIFIED,
            arrayListOf("B3EEABB8EE11C2BE770B684D95219ECB"),
            RequestConfig.PersonalizationState.DEFAULT
        )

        val adRequestInfo = AdRequestInfo(
            "ca-app-pub-0000000000000000~0000000000",
            true,
            config,
            extras
        )

        val listener = InitStatusListener()

        // Initialize the Mobile Ads SDK
        val applicationContext = application.applicationContext
        // Fails fast with IllegalArgumentException when the application context is not an
        // Application.
        if (applicationContext !is Application) {
            throw IllegalArgumentException(
                "The provided application context is not an instance of Application. " +
                        "The Google Mobile Ads SDK should not be used from contexts like " +
                        "BroadcastReceivers, only Services and Activities."
            )
        }
        // compareAndSet lets only the caller that flips the flag from false to true start the
        // WebView work, so repeated invocations do not create more executors.
        if (zz0.d.compareAndSet(false, true)) {
            // WebView initialization runs on a single dedicated thread
            val threadFactory = fr3("WebView")
            // Core and maximum pool size are both 1, so WebView work runs on a single thread, and
            // the keep-alive is zero.
            val executor = ThreadPoolExecutor(
                1, 1,
                Duration.ZERO.inWholeSeconds, TimeUnit.SECONDS,
                LinkedBlockingQueue(), threadFactory
            )
            val executorDispatcher = rz(executor)
            CoroutineScope(executorDispatcher.asCoroutineDispatcher()).launch(
                block = gy2(applicationContext, null, 3) as suspend CoroutineScope.() -> Unit
            )
        }
        val holder = zz0.b
        val componentFactory = xz0(application, applicationContext)
        // The component is created on the first call and reused afterwards. Checking and assigning
        // inside the same lock keeps two callers from each creating one.
        val component = synchronized(holder) {
            if (holder.Oooo0O0 == null) {
                holder.Oooo0O0 = componentFactory.invoke()
            }
            holder.Oooo0O0
                ?: throw UninitializedPropertyAccessException("lateinit property backingField has not been initialized")
        }
        val sdkComponent = component as vf0

        // Set request configurations
        (sdkComponent.d.get() as ja1).a = adRequestInfo

        val requestConfigStore = sdkComponent.J0.get() as l43
        requestConfigStore.a.setValue(requestConfigStore, l43.b[0], config)

        val sdkInitializer = sdkComponent.q3.get() as cm1
        // runBlocking holds the current thread until the startup block finishes. Only then is the
        // running flag raised.
        runBlocking(block = ul1(sdkInitializer, listener, null) as suspend CoroutineScope.() -> Unit)
        synchronized(GlobalState.lock) {
            GlobalState.running = true
        }
    }
}
