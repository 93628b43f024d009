/*
 * Checks Google Play for an app update and shows an update dialog in the main activity once an
 * update has been downloaded. checkUpdate hands the stored last version and the update manager to
 * a handler that runs when update info arrives. It also ties an install listener to the activity
 * lifecycle. requestUpdateInfo re-reads the install status and opens the dialog only for a
 * downloaded update. The last version and the dialog's cancel limit both come from one lazily
 * created preference store named "UPDATER".
 */
package com.dalvevan.lg.remote.app

import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateManager as AppUpdateManagerInterface
import com.google.android.play.core.install.model.InstallStatus as AppUpdateStatus
import callbacks.UpdateDialogPresenter
import com.dalvevan.lg.remote.presentation.common.view.UpdateDialog
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import app.ui4.PrefsStore
import app.feedback.AppUpdateHandler
import app.feedback.UpdateInstallListener as InstallStateListener

object UpdateHelper {
    @JvmField
    val preferencesLazy: Lazy<PrefsStore> = lazy {
        PrefsStore(LGApplication.getApplicationContext(), "UPDATER")
    }

    @JvmStatic
    fun getPreferences(): PrefsStore {
        return preferencesLazy.value
    }

    @JvmStatic
    fun checkUpdate(activity: MainActivity) {
        // Reads 0 when no version has been stored yet.
        val lastVersion =
            getPreferences().prefs.getInt("SP_LAST_VERSION", 0)
        val appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
        val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()
        appUpdateInfoTask.addOnSuccessListener(AppUpdateHandler(lastVersion, appUpdateManager, activity)::invoke)
        // The install listener is registered whether or not the info request succeeds, and removed
        // when the activity is destroyed.
        val installListener = InstallStateListener(activity, appUpdateManager)
        appUpdateManager.registerListener(installListener)
        // The observer captures this call's own manager and listener, so it unregisters exactly
        // the listener registered here.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) appUpdateManager.unregisterListener(installListener)
        })
    }

    @JvmStatic
    fun requestUpdateInfo(activity: MainActivity) {
        val appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener {
            if (it.installStatus() == AppUpdateStatus.DOWNLOADED) {
                showUpdateDialog(activity, appUpdateManager)
            }
        }
    }

    @JvmStatic
    fun showUpdateDialog(activity: MainActivity, appUpdateManager: AppUpdateManagerInterface) {
        // SP_CANCEL_NUM is 0 if unset. With 0 or 1 the dialog is shown; with 2 or more the method
        // returns without showing it.
        val cancelTime: Int = getPreferences().prefs.getInt("SP_CANCEL_NUM", 0)
        if (cancelTime >= 2) {
            return
        }
        val updateDialog = UpdateDialog().apply {
            presenter = UpdateDialogPresenter(appUpdateManager)
            // handlers.MarginUpdater (missing): nothing more is done once the update restarts the app
            listener = {}
        }
        // Passing true allows state loss, so the add still goes through after the activity has
        // saved its state.
        activity.supportFragmentManager.commit(true) {
            add(updateDialog, "UpdateDialog")
        }
    }
}
