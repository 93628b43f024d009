package com.dalvevan.lg.remote.app

import android.os.Looper
import app.feedback.AppUpdateHandler
import app.feedback.UpdateInstallListener
import com.dalvevan.lg.remote.presentation.common.view.UpdateDialog
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.tap

/**
 * The Play in-app update from the main screen: without the store the start's check offers
 * nothing; a newer version (from the library's own fake manager) starts the flexible flow, a
 * finished download offers the restart dialog, and two cancels stop the offer.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        SubscribeActivity.activeLaunchToken = null
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        UpdateHelper.getPreferences().putInt(0, "SP_CANCEL_NUM")
        UpdateHelper.getPreferences().putInt(0, "SP_LAST_VERSION")
    }

    private fun dialog() = main.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog?

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theStartsCheckOffersNothingWithoutTheStore() {
        assertNull(dialog())
    }

    @Test
    fun onlyANewerVersionStartsTheFlowAndADownloadOffersTheRestart() {
        val manager = FakeAppUpdateManager(main)
        manager.setUpdateAvailable(120)
        manager.appUpdateInfo.addOnSuccessListener(AppUpdateHandler(120, manager, main)::invoke)
        idle()
        assertFalse(manager.isConfirmationDialogVisible)

        manager.registerListener(UpdateInstallListener(main, manager))
        manager.appUpdateInfo.addOnSuccessListener(AppUpdateHandler(119, manager, main)::invoke)
        idle()
        assertTrue(manager.isConfirmationDialogVisible)
        assertEquals(120, UpdateHelper.getPreferences().prefs.getInt("SP_LAST_VERSION", 0))

        manager.userAcceptsUpdate()
        manager.downloadStarts()
        idle()
        assertNull(dialog())
        manager.downloadCompletes()
        idle()
        tap(dialog()!!.binding!!.btnRestart)
        idle()
        assertTrue(manager.isInstallSplashScreenVisible)
        assertNull(dialog())
    }

    @Test
    fun twoCancelsStopTheOffer() {
        val manager = FakeAppUpdateManager(main)
        repeat(2) {
            UpdateHelper.showUpdateDialog(main, manager)
            idle()
            tap(dialog()!!.binding!!.btnCancel)
            idle()
            assertNull(dialog())
        }
        assertEquals(2, UpdateHelper.getPreferences().prefs.getInt("SP_CANCEL_NUM", 0))
        UpdateHelper.showUpdateDialog(main, manager)
        idle()
        assertNull(dialog())
    }
}
