package callbacks

import com.dalvevan.lg.remote.app.UpdateHelper
import com.google.android.play.core.appupdate.AppUpdateManager
import update.UpdatePresenter

/**
 * The update dialog's actions on the Play in-app update: restart completes the downloaded update;
 * cancel counts one more refusal (the dialog is not offered again after two).
 */
class UpdateDialogPresenter(private val appUpdateManager: AppUpdateManager) : UpdatePresenter {
    override fun updateNow() {
        appUpdateManager.completeUpdate()
    }

    override fun hideUpdateDialog() {
        // Read, increment, write: the count is 0 when absent, so the first cancel stores 1.
        val count = UpdateHelper.getPreferences().prefs.getInt("SP_CANCEL_NUM", 0)
        UpdateHelper.getPreferences().putInt(count + 1, "SP_CANCEL_NUM")
    }
}
