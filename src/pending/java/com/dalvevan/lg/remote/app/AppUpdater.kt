/*
 * Runs in-app update checks for MainActivity. Each entry point builds a fresh update checker from
 * the application context and attaches listeners to its update-info fetch. checkForUpdate also
 * passes in the stored last version and registers an update listener on the checker.
 * showUpdateDialog stops offering the update once the user has cancelled it twice, as counted in
 * the lazily loaded preference store.
 */
package com.dalvevan.lg.remote.app

import airplay.mirror.PreferenceStoreSupplier
import app.cast.dispatch.DeferredCastAction
import app.cast.dispatch.UpdateCallback
import app.feedback.UpdateCheckerFactory
import com.adjust.sdk.sig.OooO0Oo_2
import com.dalvevan.lg.remote.presentation.common.view.UpdateDialog
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.receiver.fire.FireUpdateFunction
import com.dalvevan.lg.remote.receiver.fire.FireValueSupplier
import listeners.TaskListener
import storage.PreferenceStore
import updates.UpdateListener

object AppUpdater {
    val preferencesLazy = lazy(PreferenceStoreSupplier(3))

    val preferences: PreferenceStore
        get() = preferencesLazy.value as PreferenceStore

    fun registerUpdateListener(activity: MainActivity) {
        val manager: app.feedback.UpdateChecker = UpdateCheckerFactory.create(activity.getApplicationContext())
        manager.fetchUpdateInfo().addListener(OooO0Oo_2(3, UpdateCallback(1, activity, manager)))
    }

    fun checkForUpdate(activity: MainActivity) {
        // Falls back to 0 when no version has been stored yet.
        val intValue: Int = preferences.prefs.getInt("SP_LAST_VERSION", 0)
        val manager: app.feedback.UpdateChecker = UpdateCheckerFactory.create(activity.getApplicationContext())
        manager.fetchUpdateInfo().addListener(TaskListener(2, FireUpdateFunction(intValue, 1, manager, activity)))
        manager.registerListener(UpdateListener(activity, manager))
    }

    fun showUpdateDialog(activity: MainActivity, appUpdateManager: app.feedback.UpdateChecker) {
        // Stop offering the update once the cancel count reaches two.
        if (preferences.prefs.getInt("SP_CANCEL_NUM", 0)
            >= 2
        ) {
            return
        }
        val updateDialog: UpdateDialog = UpdateDialog()
        updateDialog.onUpdateClick = DeferredCastAction(6, appUpdateManager)
        updateDialog.onDismissClick = FireValueSupplier(6)
        val childFragmentManager = activity.getSupportFragmentManager()
        val transaction = childFragmentManager.beginTransaction()
        // Added with a tag and no container, so the fragment appears as a dialog rather than
        // inside a layout.
        transaction.add(updateDialog, "UpdateDialog")
        // Commits even after the activity has saved its state, at the risk of the dialog being
        // lost if the activity is later restored.
        transaction.commitAllowingStateLoss()
    }
}
