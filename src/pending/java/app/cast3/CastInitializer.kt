/*
 * Runs as a one-shot task that obtains a CastContext as a task and attaches a CastSessionHandler
 * to receive it on success. It then registers the cast listener of UniversalDeviceManager with
 * CastController. A new context is assembled on a fresh single-thread executor only when
 * CastContext.OooOOOO is null; otherwise the existing value is used.
 */
package app.cast3

import dramerex.Oooo0_2
import androidx.mediarouter.media.OooOOOo_2
import app.connect.cast.CastController
import app.connect.cast.CastSessionHandler
import com.dalvevan.lg.remote.app.LGApplication
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.zzd
import com.google.android.gms.cast.internal.zzn
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.cast.zzbf
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executors

/**
 * Obtains the shared CastContext (building it on a background executor when missing)
 * and registers the cast listener of [UniversalDeviceManager] with [CastController].
 */
class CastInitializer(
    val application: LGApplication,
    val applicationId: String
) : Runnable {
    override fun run() {
        val executor = Executors.newSingleThreadExecutor()
        Preconditions.OooO0Oo("Must be called from the main thread.")
        // The build path assembles a provider, cast options, a zzn and a zzbf router from the
        // application context, then hands the resulting zzd to Tasks.OooO0O0 together with the
        // executor.
        val task = if (CastContext.OooOOOO == null) {
            val applicationContext = application.applicationContext
            val provider = CastContext.OooO0Oo(applicationContext)
            val castOptions = provider.getCastOptions(applicationContext)
            val castInternal = zzn(applicationContext)
            val castRouter = zzbf(applicationContext, OooOOOo_2.OooO0Oo(applicationContext), castOptions, castInternal)
            Tasks.OooO0O0(zzd(applicationContext, castOptions, provider, castRouter, castInternal), executor)
        } else {
            Tasks.OooO0Oo(CastContext.OooOOOO)
        }
        // Any task already submitted still runs after shutdown; the executor only stops accepting
        // new work, so its thread can end once that work is done.
        executor.shutdown()
        val listener = OnSuccessListener<CastContext>(CastSessionHandler(application, applicationId)::invoke)
        // The handler receives the CastContext on TaskExecutors.OooO00o once the task succeeds.
        task.addOnSuccessListener(TaskExecutors.OooO00o, listener)
        task.addListener(Oooo0_2())
        val castListener = UniversalDeviceManager.castListener
        val listeners = CastController.listeners
        // The contains check stops repeated runs from adding the same listener twice to the shared
        // list.
        if (!listeners.contains(castListener)) {
            listeners.add(castListener)
        }
    }
}
