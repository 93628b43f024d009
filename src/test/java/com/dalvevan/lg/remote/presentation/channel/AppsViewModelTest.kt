package com.dalvevan.lg.remote.presentation.channel

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dalvevan.lg.remote.feature.channel.apps.AppCache
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import com.dalvevan.lg.remote.feature.channel.apps.AppsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.WebOsTvHub

/** The Apps tab's state with the stand-in webOS TV found on the network. */
@RunWith(RobolectricTestRunner::class)
class AppsViewModelTest {
    private lateinit var hub: WebOsTvHub
    private val model = AppsViewModel()

    @Before
    fun setUp() {
        val context: Context = ApplicationProvider.getApplicationContext()
        AppCache.database = Room.databaseBuilder(context, AppCache.AppDatabase::class.java, "app.db").build()
        AppFavorite.database = Room.databaseBuilder(context, AppFavorite.FavoriteDatabase::class.java, "favorite.db").build()
        hub = WebOsTvHub().start()
    }

    @After
    fun tearDown() {
        hub.stop()
        AppCache.database.close()
        AppFavorite.database.close()
    }

    @Test
    fun connectedTvListsItsAppsAndLaunchesTheTappedOne() {
        hub.connect()
        model.loadApps()
        hub.waitFor("the list") { model.displayState == AppsViewModel.DisplayState.List }
        assertEquals(listOf("Live TV", "Netflix", "YouTube"), AppsRepository.apps.map { it.title })
        hub.waitFor("the refresh to end") { model.isRefreshing.value == false }

        var launched: Boolean? = null
        model.launch(AppsRepository.apps.last()) { launched = it }
        hub.waitFor("the launch") { launched != null }
        assertEquals("youtube.leanback.v4", hub.tv.foregroundApp)
    }

    @Test
    fun withoutATvTheConnectPromptShowsAndNothingLaunches() {
        model.loadApps()
        assertEquals(AppsViewModel.DisplayState.Disconnected, model.displayState)
        assertFalse(model.isDeviceReady())
        assertFalse(model.launch(AppsRepository.apps.firstOrNull() ?: return))
    }
}
