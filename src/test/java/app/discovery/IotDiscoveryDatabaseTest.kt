package app.discovery

import androidx.test.core.app.ApplicationProvider
import com.dalvevan.lg.remote.app.LGApplication
import app.discovery.IotDiscovery
import java.util.concurrent.FutureTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.until

/** The start opens the smart-home discovery database on the IoT thread; its DAO keeps one row a fingerprint. */
@RunWith(RobolectricTestRunner::class)
class IotDiscoveryDatabaseTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()

    private fun <T> onIotThread(block: () -> T): T {
        val task = FutureTask(block)
        IotDiscovery.scanHandler!!.post(task)
        until("the IoT thread") { task.isDone }
        return task.get()
    }

    private fun device(fingerprint: String, name: String) = IotDiscoveredDeviceEntity(
        fingerprint, "mdns", "_hue._tcp", "192.168.1.20", 80, "Hue Bridge", null, name,
        System.currentTimeMillis(), null, "md=BSB002"
    )

    @After
    fun closeDatabase() {
        IotDiscoveryDatabaseHolder.database?.close()
        IotDiscoveryDatabaseHolder.database = null
    }

    @Test
    fun theStartOpensTheDatabaseAndTheFirstRecordOfAFingerprintStays() {
        until("the IoT database") { IotDiscoveryDatabaseHolder.database != null }
        // The holder is process-wide: an earlier test's start may have opened it on that test's
        // files, so this app's start task opens it again, as the Application posts it.
        IotDiscoveryDatabaseHolder.database?.close()
        IotDiscoveryDatabaseHolder.database = null
        onIotThread { DiscoveryInitTask(app, 0).run() }
        val dao = IotDiscoveryDatabaseHolder.database!!.iotDeviceDao()

        val fingerprint = "_hue._tcp|Hue Bridge|192.168.1.20:80"
        assertNull(onIotThread { dao.findByFingerprint(fingerprint) })
        assertTrue(onIotThread { dao.insert(device(fingerprint, "Living room")) } > 0L)
        // INSERT OR IGNORE: a second row with the same fingerprint is not stored.
        assertEquals(-1L, onIotThread { dao.insert(device(fingerprint, "Kitchen")) })
        val stored = onIotThread { dao.findByFingerprint(fingerprint) }!!
        assertEquals("Living room", stored.friendlyName)
        assertEquals(80, stored.port)
        assertNull(stored.uuid)
        // A null fingerprint never matches.
        assertNull(onIotThread { dao.findByFingerprint(null) })
    }
}
