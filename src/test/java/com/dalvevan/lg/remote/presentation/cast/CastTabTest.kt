package com.dalvevan.lg.remote.presentation.cast

import testing.appRemoteConfig
import testing.putActivated
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import com.bumptech.glide.request.Request
import com.dalvevan.lg.remote.R
import androidx.compose.runtime.snapshots.Snapshot
import ads.init.InterstitialAdManager
import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastSessionState
import app.cast2.CastFacade
import cast.stats.CastEventType
import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.mirror.MirrorFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowWifiInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.Duration
import testing.ComposeNodes
import testing.WebOsTvHub
import testing.tap
import testing.until
import testing.untilNextFrames
import app.analytics.LaunchStats
import app.remoteconfig.RemoteConfig
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import org.json.JSONObject
import remote.market.config.ConfigManager

/**
 * The Cast tab from the app's start with the stand-in webOS TV connected: its video entry opens the
 * media browser, which lists the phone's videos from the media store; a picked video plays on the TV,
 * which fetches it from the app's media server. A refused media permission and a missing TV stop
 * the flow where the app says; the mirror entry opens the mirror page over the tab.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: Compose screens and the Application's servers.
@org.robolectric.annotation.Config(instrumentedPackages = ["com.dalvevan.lg.remote.presentation.cast.tab"])
class CastTabTest {

    /** The phone's media store: the rows of [rows] (videos carry a duration). */
    class Store : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
            val c = MatrixCursor(arrayOf("_id", "_display_name", "mime_type", "_size", "bucket_display_name", "album",
                "date_added", "year", "_data", "width", "height", "orientation", "duration"))
            rows.filter { (it[12] != null) == uri.pathSegments.contains("video") }.forEach { c.addRow(it) }
            return c
        }
        /** A row's file, as the media store opens it for a content URI. */
        override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor =
            android.os.ParcelFileDescriptor.open(File(rows.single { it[0] == uri.lastPathSegment!!.toLong() }[8] as String),
                android.os.ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private val app = LGApplication.instance
    private lateinit var hub: WebOsTvHub
    private val bytes = ByteArray(4096) { (it * 13).toByte() }
    private val beach = ByteArray(2048) { (it * 7).toByte() }
    private val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

    @Before
    fun setUp() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        hub = WebOsTvHub().start().connect()
        val d = hub.device
        ConnectedDeviceHolder.setConnection(DeviceItem(d.name, d.id, d.ipAddress, ConnectionState.CONNECTED, d), ConnectionState.CONNECTED)
        hub.waitFor("the cast session") { CastStatsHolder.instance().currentKey != null }
        val clip = File(app.cacheDir, "holiday.mp4").apply { writeBytes(bytes) }
        val older = File(app.cacheDir, "beach.mp4").apply { writeBytes(beach) }
        val photo = File(app.cacheDir, "p.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        rows = listOf(
            arrayOf(21L, "holiday.mp4", "video/mp4", bytes.size, null, "Camera", 10, 2026, clip.path, 640, 360, 0, 60_000L),
            arrayOf(23L, "beach.mp4", "video/mp4", beach.size, null, "Camera", 5, 2026, older.path, 640, 360, 0, 30_000L),
            arrayOf(22L, "p.jpg", "image/jpeg", photo.length().toInt(), "Camera", null, 20, 2026, photo.path, 8, 6, 90, null),
        )
        Robolectric.setupContentProvider(Store::class.java, MediaStore.AUTHORITY)
    }

    /** The screens a test opened. */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun tearDown() {
        // The screens closed and their last frames run: a frame left pending at a test's end keeps
        // the Compose screens of the tests after it from recomposing.
        screens.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        InterstitialAdManager.interstitialAd = null
        CastStatsHolder.instance().stopPlay(true)
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        hub.waitFor("the session closed") { CastFacade.currentSessionId == null }
        hub.stop()
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Whether Glide has put its picture in [view] and the view is laid out with it. */
    private fun loaded(view: ImageView) =
        (view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isComplete == true && !view.isLayoutRequested

    /** The app's main screen on its Cast tab. */
    private fun castTab(): Pair<MainActivity, CastFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        ComposeNodes(main.binding.root).click(main.getString(com.dalvevan.lg.remote.R.string.tab_cast))
        idle()
        return main to main.findTabFragment(MainActivity.Tab.CAST) as CastFragment
    }

    /** Picks the first item of the first folder, as its grid tile's tap does. */
    private fun pickFirst(browser: MediaBrowseActivity) {
        @Suppress("UNCHECKED_CAST")
        val page = (browser.videoFragments.values.firstOrNull() ?: browser.imageFragments.values.first()) as GridItemFragment<Any>
        page.onItemClick!!.invoke(page.itemList.value.first())
        idle()
    }

    /** What the TV's media URL serves. */
    private fun fetchPlayed(): ByteArray {
        val url = URL(hub.tv.mediaUrl!!)
        assertEquals("127.0.0.1", url.host)
        return (url.openConnection() as HttpURLConnection).run {
            connectTimeout = 3000; readTimeout = 3000
            assertEquals(200, responseCode)
            inputStream.readBytes()
        }
    }

    private fun browser(intent: Intent): MediaBrowseActivity =
        Robolectric.buildActivity(MediaBrowseActivity::class.java, intent).setup().also { screens.add(it) }.get().also { idle() }

    @Test
    fun aVideoPickedInTheMediaBrowserPlaysOnTheTvFromTheAppsServer() {
        shadowOf(app).grantPermissions(*media)
        val (main, cast) = castTab()
        ComposeNodes(cast.requireView()).click("Video cast")
        val opened = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MediaBrowseActivity::class.java.name, opened.component!!.className)
        assertEquals(CastEventType.VIDEO, opened.getSerializableExtra("MEDIA_TYPE"))

        val browser = browser(opened)
        hub.waitFor("the phone's videos") { browser.uiState.value.pageTitles != null }
        assertEquals(listOf("All videos", "Camera"), browser.uiState.value.pageTitles)
        // One grid a folder, each with the folder's videos, newest first.
        assertEquals(listOf(listOf(21L, 23L), listOf(21L, 23L)), browser.videoFragments.values.map { f -> f.itemList.value.map { it.id } })
        pickFirst(browser)

        hub.waitFor("the play request") { hub.tv.mediaUrl != null }
        assertArrayEquals(bytes, fetchPlayed())
        assertEquals(21L, CastStatsHolder.instance().currentItem!!.id)

        // The browser's mini player: next plays the folder's next video, previous goes back, the
        // volume keys reach the TV.
        hub.waitFor("playing") { CastStatsHolder.instance().getCurrentPlayer()?.playbackState == CastSessionState.PlaybackState.PLAYING }
        val player = browser.supportFragmentManager.findFragmentById(com.dalvevan.lg.remote.R.id.fl_play) as VideoMiniPlayFragment
        val first = hub.tv.mediaUrl
        tap(player.binding!!.ivNext)
        hub.waitFor("the next video") { hub.tv.mediaUrl != null && hub.tv.mediaUrl != first && CastStatsHolder.instance().currentItem?.id == 23L }
        assertArrayEquals(beach, fetchPlayed())
        val second = hub.tv.mediaUrl
        tap(player.binding!!.ivPrevious)
        hub.waitFor("the first video again") { CastStatsHolder.instance().currentItem?.id == 21L && hub.tv.mediaUrl.let { it != null && it != second } }
        assertArrayEquals(bytes, fetchPlayed())
        val volume = hub.tv.volume
        tap(player.binding!!.ivVolumeUp)
        hub.waitFor("volume up") { hub.tv.volume == volume + 1 }
        tap(player.binding!!.ivVolumeDown)
        hub.waitFor("volume down") { hub.tv.volume == volume }

        // The player draws the video's thumbnail in a frame of its own.
        val thumb = player.binding!!.ivPlayingThumb
        untilNextFrames("the thumbnail drawn") { loaded(thumb) }
        assertTrue(thumb.width < player.requireView().width / 2)
    }

    @Test
    fun aPhotoPickedInTheMediaBrowserIsShownOnTheTvFromTheAppsServer() {
        shadowOf(app).grantPermissions(*media)
        val (main, cast) = castTab()
        ComposeNodes(cast.requireView()).click("Photo cast")
        val browser = browser(shadowOf(main).nextStartedActivityForResult.intent)
        hub.waitFor("the phone's photos") { browser.uiState.value.pageTitles != null }
        assertEquals(listOf(listOf(22L), listOf(22L)), browser.imageFragments.values.map { f -> f.itemList.value.map { it.id } })
        pickFirst(browser)

        hub.waitFor("the photo on the TV") { hub.tv.mediaUrl != null }
        // The TV is sent the photo's upright copy.
        val shown = CastStatsHolder.instance().currentItem as remote.common.media.local.image.ImageItem
        assertEquals(22L, shown.id)
        assertTrue(shown.localPath.startsWith(app.codeCacheDir.path))
        assertArrayEquals(File(shown.localPath).readBytes(), fetchPlayed())
    }

    @Test
    fun aRefusedMediaPermissionOpensNoBrowserAndTheBrowserShowsItsNoPermissionView() {
        val (main, cast) = castTab()
        ComposeNodes(cast.requireView()).click("Photo cast")
        // The photo entry asks for images first (and for user-selected media on this system).
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED),
            asked.requestedPermissions.toList())
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        // Only the system's permission screen was asked for: no browser opens.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == MediaBrowseActivity::class.java.name })

        // Opened anyway without access, the browser asks, and on a refusal shows its notice.
        val browser = browser(Intent(app, MediaBrowseActivity::class.java).putExtra("MEDIA_TYPE", CastEventType.PHOTO))
        val request = shadowOf(browser).lastRequestedPermission
        browser.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(browser.uiState.value.showNoStoragePermission)
        assertNull(browser.uiState.value.pageTitles)
        // The screen recomposes over a few frames.
        Snapshot.sendApplyNotifications()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        ComposeNodes(browser.binding.composeView).find(app.getString(com.dalvevan.lg.remote.R.string.no_storage_permission_title))
    }

    @Test
    fun theMiniPlayersSheetOpenedMarksTheBrowserAndCollapsedRefreshesTheShownGrid() {
        shadowOf(app).grantPermissions(*media)
        val browser = browser(Intent(app, MediaBrowseActivity::class.java).putExtra("MEDIA_TYPE", CastEventType.VIDEO))
        hub.waitFor("the phone's videos") { browser.uiState.value.pageTitles != null }
        pickFirst(browser)
        hub.waitFor("the play request") { hub.tv.mediaUrl != null }
        val sheet = browser.miniPlayer().bottomSheetBehavior
        val page = browser.currentFragment()!!
        val settle = { state: Int -> sheet.state = state; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }

        settle(BottomSheetBehavior.STATE_EXPANDED)
        assertFalse(browser.sheetCollapsed.value)
        assertFalse(browser.uiState.value.miniPlayCollapsed)
        val shown = page.resumeCount.value
        // Collapsed again, the grid under the player gets a new round for its banner slot.
        settle(BottomSheetBehavior.STATE_COLLAPSED)
        assertTrue(browser.sheetCollapsed.value)
        assertTrue(browser.uiState.value.miniPlayCollapsed)
        assertEquals(shown + 1, page.resumeCount.value)
    }

    @Test
    fun withNoTvConnectedAPickedVideoIsNotCast() {
        shadowOf(app).grantPermissions(*media)
        val browser = browser(Intent(app, MediaBrowseActivity::class.java).putExtra("MEDIA_TYPE", CastEventType.VIDEO))
        hub.waitFor("the phone's videos") { browser.uiState.value.pageTitles != null }
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        pickFirst(browser)
        Thread.sleep(200)
        idle()
        assertNull(CastStatsHolder.instance().currentItem)
        assertFalse(hub.tv.uris.contains("ssap://media.viewer/open"))
    }

    /** Sets the paywall group's mirror mode ("lg_remote_enable_mirror") as a fetch would; "" clears it. */
    private fun mirrorMode(value: String) {
        val json = if (value.isEmpty()) JSONObject() else JSONObject().put("lg_remote_enable_mirror", value)
        val config = appRemoteConfig()
        config.putActivated(json)
        until("the mirror mode") { ConfigManager.getString("lg_remote_enable_mirror") == value }
        RemoteConfig.getCache().cachedValues = null
    }

    @Test
    fun anUnpaidUserWhoseGroupLocksTheMirrorSeesThePaywallAtTheEntry() {
        // The group's mirror mode asks for the start-mirror purchase: the entry opens the paywall, not the page.
        mirrorMode("""{"normal":"start_mirror"}""")
        try {
            val (main, cast) = castTab()
            while (shadowOf(main).nextStartedActivity != null) Unit
            LaunchStats.launchCount = 0
            SubscribeActivity.activeLaunchToken = null
            ComposeNodes(cast.requireView()).click("Screen mirroring")
            idle()
            assertEquals(SubscribeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
            assertNull(cast.childFragmentManager.findFragmentByTag("cast_mirror_page"))
        } finally {
            SubscribeActivity.activeLaunchToken = null
            mirrorMode("")
        }
    }

    @Test
    fun theMirrorEntryOpensTheMirrorPageOverTheTabAndBackClosesIt() {
        mirrorMode("""{"normal":"free"}""")
        try {
            theMirrorPageOpensAndBackClosesIt()
        } finally {
            mirrorMode("")
        }
    }

    private fun theMirrorPageOpensAndBackClosesIt() {
        val (main, cast) = castTab()
        ComposeNodes(cast.requireView()).click("Screen mirroring")
        idle()
        assertTrue(cast.childFragmentManager.findFragmentByTag("cast_mirror_page") is MirrorFragment)
        assertEquals(View.VISIBLE, cast.binding!!.mirrorPageContainer.visibility)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(cast.childFragmentManager.findFragmentByTag("cast_mirror_page"))
    }

    @Test
    // A screen on which the browser has room for its site list.
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    fun theWebEntryOpensTheWebBrowser() {
        val (main, cast) = castTab()
        ComposeNodes(cast.requireView()).click("Web cast")
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(WebBrowseActivity::class.java.name, opened.component!!.className)
        // Its site list draws each site's icon within its grid cell.
        val sites = Robolectric.buildActivity(WebBrowseActivity::class.java, opened).setup().also { screens.add(it) }.get().binding.rvWebsites
        untilNextFrames("the site icons drawn") { sites.childCount > 0 && sites.children.all { loaded(it.requireViewById(R.id.iv_icon)) } }
        sites.children.forEach { assertTrue(it.requireViewById<View>(R.id.iv_icon).width < it.width) }
    }

    companion object {
        @JvmStatic
        var rows: List<Array<Any?>> = emptyList()
    }
}
