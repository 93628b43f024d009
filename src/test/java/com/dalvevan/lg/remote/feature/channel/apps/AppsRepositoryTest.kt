package com.dalvevan.lg.remote.feature.channel.apps

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Apps tab's list: app.db and favorite.db as the app opens them, favourites first. */
@RunWith(RobolectricTestRunner::class)
class AppsRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun open() {
        AppCache.database = Room.databaseBuilder(context, AppCache.AppDatabase::class.java, "app.db")
            .allowMainThreadQueries().build()
        AppFavorite.database = Room.databaseBuilder(context, AppFavorite.FavoriteDatabase::class.java, "favorite.db")
            .allowMainThreadQueries().build()
    }

    private fun close() {
        AppCache.database.close()
        AppFavorite.database.close()
    }

    private fun app(id: String, title: String, rank: Int) =
        AppItem(id, null, title, "http://127.0.0.1/$id.png", false, 0L, rank, false, 0L)

    private val tvApps = listOf(app("netflix", "Netflix", 0), app("youtube.leanback.v4", "YouTube", 1), app("com.webos.app.browser", "Web Browser", 2))

    @Before fun setUp() = open()
    @After fun tearDown() = close()

    @Test
    fun favouriteStaysFirstAfterARestart() {
        AppsRepository.onDeviceApps("tv1", tvApps, false)
        AppsRepository.addFavorite("com.webos.app.browser")
        assertEquals(listOf("com.webos.app.browser", "netflix", "youtube.leanback.v4"), AppsRepository.apps.map { it.id })

        close()
        open()
        AppsRepository.loadCached("tv1")
        val shown = AppsRepository.appsFlow.value
        assertEquals(AppsRepository.Source.Cache, shown.source)
        assertEquals(listOf("Web Browser", "Netflix", "YouTube"), shown.apps.map { it.title })
        assertTrue(shown.apps[0].favorite)
    }

    @Test
    fun favouritesAreKeptPerDeviceAndRemovedAgain() {
        AppsRepository.onDeviceApps("tv1", tvApps, false)
        AppsRepository.addFavorite("youtube.leanback.v4")
        AppsRepository.addFavorite("netflix")
        // Two favourites keep the TV's order between them.
        assertEquals(listOf("netflix", "youtube.leanback.v4", "com.webos.app.browser"), AppsRepository.apps.map { it.id })

        AppsRepository.onDeviceApps("tv2", tvApps, false)
        assertEquals(listOf(false, false, false), AppsRepository.apps.map { it.favorite })

        // app.db keeps the last TV's list only; tv1's favourites are still in favorite.db.
        AppsRepository.loadCached("tv1")
        assertEquals(emptyList<AppItem>(), AppsRepository.apps)
        AppsRepository.onDeviceApps("tv1", tvApps, false)
        AppsRepository.removeFavorite("netflix")
        assertEquals(listOf("youtube.leanback.v4", "netflix", "com.webos.app.browser"), AppsRepository.apps.map { it.id })
        assertEquals(listOf(true, false, false), AppsRepository.apps.map { it.favorite })
    }

    @Test
    fun emptyAnswerKeepsTheShownListUnlessReset() {
        AppsRepository.onDeviceApps("tv1", tvApps, false)
        AppsRepository.onDeviceApps("tv1", emptyList(), false)
        assertEquals(3, AppsRepository.apps.size)
        AppsRepository.onDeviceApps("tv1", emptyList(), true)
        assertEquals(emptyList<AppItem>(), AppsRepository.apps)
        assertTrue(AppsRepository.appsFlow.value.reset)
        // The cache of app.db still holds the last non-empty answer.
        AppsRepository.loadCached("tv1")
        assertEquals(3, AppsRepository.apps.size)
    }
}
