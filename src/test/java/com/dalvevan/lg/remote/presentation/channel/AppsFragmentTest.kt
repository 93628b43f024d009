package com.dalvevan.lg.remote.presentation.channel

import ads.init.AdConfig2
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import com.dalvevan.lg.remote.feature.channel.apps.AppCache
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import device.model.ConnectionEvent
import device.model.DeviceItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import testing.ComposeNodes
import testing.WebOsTvHub

/** The Apps tab on its Compose screen, with the stand-in webOS TV connected. */
@RunWith(RobolectricTestRunner::class)
// Drawn with the native canvas, as the display draws the window.
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(instrumentedPackages = ["com.dalvevan.lg.remote.presentation.channel"])
class AppsFragmentTest {
    private lateinit var hub: WebOsTvHub
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()
    private val context: LGApplication = ApplicationProvider.getApplicationContext()

    private fun openDatabases() {
        AppCache.database = Room.databaseBuilder(context, AppCache.AppDatabase::class.java, "app.db").build()
        AppFavorite.database = Room.databaseBuilder(context, AppFavorite.FavoriteDatabase::class.java, "favorite.db").build()
    }

    private fun closeDatabases() {
        AppCache.database.close()
        AppFavorite.database.close()
    }

    @Before
    fun setUp() {
        AdConfig2.context = context
        openDatabases()
        hub = WebOsTvHub().start()
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        ConnectedDeviceHolder.setConnection(null, ConnectionEvent.ConnectionState.DISCONNECTED)
        hub.stop()
        closeDatabases()
        // A sandbox of its own (its Compose list needs the sandbox's first Choreographer): its
        // Application's media server must not keep the port.
        app.cast2.CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    /** The main screen's Apps tab, tapped in its tab bar. */
    private fun appsTab(): AppsFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        ComposeNodes(main.binding.root).click(main.getString(com.dalvevan.lg.remote.R.string.tab_apps))
        return main.findTabFragment(MainActivity.Tab.CHANNEL) as AppsFragment
    }

    /** The tab as the main screen shows it; the published connection loads the TV's apps. */
    private fun openTab(): Pair<AppsFragment, ComposeNodes> {
        val fragment = appsTab()
        hub.waitFor("the app list") {
            fragment.uiState.value.displayState == AppsViewModel.DisplayState.List && fragment.uiState.value.apps.size == 3
        }
        return fragment to ComposeNodes(fragment.requireView())
    }

    private fun shownApps(screen: ComposeNodes) =
        screen.labels().filter { it in listOf("Live TV", "Netflix", "YouTube") }

    @Test
    fun listsSearchesLaunchesAndKeepsFavouritesFirstAfterARestart() {
        hub.connect()
        val device = hub.device
        ConnectedDeviceHolder.setConnection(DeviceItem(device.name, device.id, "127.0.0.1",
            ConnectionEvent.ConnectionState.CONNECTED, device), ConnectionEvent.ConnectionState.CONNECTED)
        val (fragment, screen) = openTab()
        assertEquals(AppsViewModel.DisplayState.List, fragment.uiState.value.displayState)
        assertEquals(listOf("Live TV", "Netflix", "YouTube"), shownApps(screen))

        // The search keeps the titles holding the typed letters in order; no match leaves the grid empty.
        screen.type("ntf")
        assertEquals(listOf("Netflix"), shownApps(screen))
        screen.type("zzz")
        assertEquals(emptyList<String>(), shownApps(screen))
        screen.type("")
        assertEquals(listOf("Live TV", "Netflix", "YouTube"), shownApps(screen))

        screen.click("YouTube")
        hub.waitFor("the launch") { hub.tv.foregroundApp == "youtube.leanback.v4" }

        // The star of Netflix: it moves to the top, and stays there when the app starts again.
        val stars = screen.nodes().filter { "Add favorite" in it.config.getOrElse(
            androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) { emptyList() } }
        assertEquals(3, stars.size)
        stars[1].config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        hub.waitFor("the favourite") { fragment.uiState.value.apps.first().title == "Netflix" }
        assertEquals(listOf("Netflix", "Live TV", "YouTube"), shownApps(screen))
        assertTrue("Remove favorite" in screen.texts())

        closeDatabases()
        openDatabases()
        val (_, again) = openTab()
        hub.waitFor("the cached favourite") { shownApps(again).firstOrNull() == "Netflix" }
        assertEquals(listOf("Netflix", "Live TV", "YouTube"), shownApps(again))
    }

    @Test
    fun withoutATvTheConnectPromptShows() {
        val fragment = appsTab()
        val screen = ComposeNodes(fragment.requireView())
        hub.waitFor("the prompt") { fragment.uiState.value.displayState == AppsViewModel.DisplayState.Disconnected }
        assertTrue(context.getString(com.dalvevan.lg.remote.R.string.connect) in screen.texts())
        // Its tap opens the device picker (app.connect.ConnectDialogTest).
        assertFalse(ConnectedDeviceHolder.isConnected())
    }
}
