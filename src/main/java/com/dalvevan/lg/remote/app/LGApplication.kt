package com.dalvevan.lg.remote.app

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import cast.stats.CastStatsContext
import remote.common.utils.DeviceUtils
import retry.ServerRestartTask

/**
 * Stand-in for the Application hub while the full LGApplication waits in src/pending/java for its
 * hubs: only the instance accessors and the local media server's start, restart and stop that the
 * full onCreate/onTerminate hold. The full copy replaces this one once it compiles.
 */
class LGApplication : Application() {

    companion object {
        lateinit var mInstance: LGApplication

        /** The same instance: a static field for Java callers, a property for Kotlin ones. */
        @get:JvmName("instanceProperty")
        @set:JvmName("setInstanceProperty")
        lateinit var instance: LGApplication

        @JvmStatic
        fun getInstance(): LGApplication = mInstance

        @JvmStatic
        fun instance(): LGApplication = mInstance

        @JvmStatic
        fun get(): LGApplication = mInstance

        @JvmStatic
        fun appContext(): Context = mInstance.applicationContext

        @JvmStatic
        fun getAppContext(): Context = mInstance.applicationContext

        fun getApplicationContext(): Context = mInstance.applicationContext

        /**
         * The media context (the full copy reaches it as CastFacade.mediaContext), built as
         * ProviderFactory builds it: the server port is the first free one from 19985.
         */
        val mediaContext: Lazy<CastStatsContext> = lazy { CastStatsContext(mInstance, DeviceUtils.findAvailablePort(19985)) }
    }

    init {
        mInstance = this
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        val localMediaSource = mediaContext.value.localMediaSource.value
        // If the local media server fails to start, a restart task is scheduled on the main
        // handler 10 000 ms later, and startup does not wait for it.
        try {
            localMediaSource.server.start()
        } catch (e: Exception) {
            e.printStackTrace()
            Handler(Looper.getMainLooper()).postDelayed(ServerRestartTask(3, localMediaSource), 10000L)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        mediaContext.value.localMediaSource.value.server.stop()
    }
}
