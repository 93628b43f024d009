package com.dalvevan.lg.remote.presentation.channel

import ads.init.AdConfig2
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import app.cast2.CastFacade
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.feature.channel.apps.AppCache
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.ComposeNodes
import testing.WebOsTvHub

/**
 * The Apps tab of a main screen made anew with the stand-in webOS TV connected, as a restart makes
 * it. A sandbox of its own, as Compose screens have (AppsFragmentTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["apps.tab.test"])
class AppsTabTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()
    private val hub = WebOsTvHub().start()

    @After
    fun tearDown() {
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        hub.stop()
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    @Test
    fun theTabOfANewMainScreenListsTheTvsApps() {
        AdConfig2.context = app
        AppCache.database = Room.inMemoryDatabaseBuilder(app, AppCache.AppDatabase::class.java).build()
        AppFavorite.database = Room.inMemoryDatabaseBuilder(app, AppFavorite.FavoriteDatabase::class.java).build()
        val device = hub.connect().device
        ConnectedDeviceHolder.setConnection(DeviceItem(device.name, device.id, "127.0.0.1", ConnectionState.CONNECTED, device), ConnectionState.CONNECTED)
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ComposeNodes(main.binding.composeView).click("Apps")
        val screen = ComposeNodes(main.findTabFragment(MainActivity.Tab.CHANNEL)!!.requireView())
        val apps = listOf("Live TV", "Netflix", "YouTube")
        hub.waitFor("the grid") { screen.labels().filter { it in apps } == apps }
    }
}
