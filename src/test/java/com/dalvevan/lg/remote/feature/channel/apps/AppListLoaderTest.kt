package com.dalvevan.lg.remote.feature.channel.apps

import android.app.Application
import testing.until
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.config.ServiceConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StandInWebOsTv

/** The Apps tab's list and launches against the stand-in webOS TV. */
@RunWith(RobolectricTestRunner::class)
class AppListLoaderTest {

    private lateinit var tv: StandInWebOsTv
    private lateinit var device: ConnectableDevice

    @Before
    fun setUp() {
        val context: Context = ApplicationProvider.getApplicationContext()
        AppCache.database = Room.databaseBuilder(context, AppCache.AppDatabase::class.java, "app.db").build()
        AppFavorite.database = Room.databaseBuilder(context, AppFavorite.FavoriteDatabase::class.java, "favorite.db").build()
        tv = StandInWebOsTv().start()
        val description = tv.serviceDescription()
        device = ConnectableDevice(description)
        val service = WebOSTVService(description, ServiceConfig(description))
        service.setPairingType(DeviceService.PairingType.FIRST_SCREEN)
        device.addService(service)
        device.connect()
        until("connected") { device.isConnected }
    }

    @After
    fun tearDown() {
        device.disconnect()
        tv.stop()
        AppCache.database.close()
        AppFavorite.database.close()
    }

    @Test
    fun listsTheTvsAppsAndLaunchesTheTappedOne() {
        var loaded: Boolean? = null
        AppListLoader.load(tv.uuid, device) { loaded = it }
        until("apps") { loaded != null }
        assertEquals(true, loaded)
        assertEquals(listOf("Live TV", "Netflix", "YouTube"), AppsRepository.apps.map { it.title })
        assertEquals(AppsRepository.Source.Device, AppsRepository.appsFlow.value.source)

        var launched: Boolean? = null
        AppListLoader.launch(device, AppsRepository.apps[1]) { launched = it }
        until("launch") { launched != null }
        assertEquals(true, launched)
        assertEquals("netflix", tv.foregroundApp)
        assertTrue(tv.uris.contains("ssap://system.launcher/launch"))
    }

    @Test
    fun aFavouriteOfTheTvComesFirstWhenTheListIsLoadedAgain() {
        var loaded: Boolean? = null
        AppListLoader.load(tv.uuid, device) { loaded = it }
        until("apps") { loaded != null }
        AppsRepository.handler.post { AppsRepository.addFavorite("youtube.leanback.v4") }
        until("favourite") { AppsRepository.apps.firstOrNull()?.id == "youtube.leanback.v4" }

        loaded = null
        AppListLoader.load(tv.uuid, device) { loaded = it }
        until("apps again") { loaded != null }
        assertEquals(listOf("YouTube", "Live TV", "Netflix"), AppsRepository.apps.map { it.title })
    }

    @Test
    fun anAppWithoutIdIsNotLaunched() {
        var launched: Boolean? = null
        AppListLoader.launch(device, AppItem(null, tv.uuid, "?", null, false, 0L, 0, false, 0L)) { launched = it }
        assertEquals(false, launched)
        assertEquals(false, tv.uris.contains("ssap://system.launcher/launch"))
    }
}
