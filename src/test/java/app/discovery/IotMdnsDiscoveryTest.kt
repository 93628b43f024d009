package app.discovery

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalvevan.lg.remote.app.LGApplication
import java.net.InetAddress
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNsdManager
import testing.until

/** The IoT scan's mDNS half: found services are resolved one at a time and each new one is stored. */
@RunWith(RobolectricTestRunner::class)
class IotMdnsDiscoveryTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()

    private fun <T> onIotThread(block: () -> T): T {
        val task = FutureTask(block)
        IotDiscovery.scanHandler!!.post(task)
        until("the IoT thread") { task.isDone }
        return task.get()
    }

    private fun service(name: String) = NsdServiceInfo().apply {
        serviceName = name
        serviceType = "_googlecast._tcp."
    }

    // The scanner object outlives each test's Application; one that an earlier start left running
    // holds the earlier test's NSD manager, as the Application's end-of-run cleanup does not run here.
    @Before
    fun stopEarlierScanner() {
        IotDiscovery.networkMonitor?.stopDiscovery()
        IotDiscovery.networkMonitor = null
    }

    @After
    fun stopDiscovery() {
        IotDiscovery.networkMonitor?.stopDiscovery()
        IotDiscovery.networkMonitor = null
        IotDiscoveryDatabaseHolder.database?.close()
        IotDiscoveryDatabaseHolder.database = null
    }

    @Test
    fun aFoundServiceIsResolvedInTurnAndStoredWithItsTxtRecords() {
        until("the IoT database") { IotDiscoveryDatabaseHolder.database != null }
        IotDiscoveryDatabaseHolder.database?.close()
        IotDiscoveryDatabaseHolder.database = null
        onIotThread { DiscoveryInitTask(app, 0).run() }

        // No Wi-Fi address here: the SSDP half stays off, the mDNS half starts.
        IotDiscovery.start()
        val nsd = shadowOf(app.getSystemService(Context.NSD_SERVICE) as NsdManager)
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS)
        val listener = nsd.getDiscoveryListeners("_googlecast._tcp.")!!.single()

        val tv = service("Living Room TV")
        val speaker = service("Kitchen speaker")
        listener.onServiceFound(tv)
        listener.onServiceFound(speaker)
        shadowOf(Looper.getMainLooper()).idle()
        // One resolve at a time: the second service waits for the first.
        val resolving = nsd.getResolveListeners(tv)!!.single()
        assertTrue(nsd.getResolveListeners(speaker).isNullOrEmpty())

        // The platform drops a resolve listener before it answers; the shadow keeps its records, so they are cleared here.
        ShadowNsdManager.reset()
        resolving.onServiceResolved(service("Living Room TV").apply {
            host = InetAddress.getByName("127.0.0.1")
            port = 8009
            setAttribute("fn", "Living room")
            setAttribute("md", "Chromecast")
        })
        assertEquals(1, nsd.getResolveListeners(speaker)!!.size)

        val dao = IotDiscoveryDatabaseHolder.database!!.iotDeviceDao()
        val fingerprint = "_googlecast._tcp.|Living Room TV|127.0.0.1:8009"
        until("the stored TV") { onIotThread { dao.findByFingerprint(fingerprint) } != null }
        val stored = onIotThread { dao.findByFingerprint(fingerprint) }!!
        assertEquals("mdns", stored.protocol)
        assertEquals("Living room", stored.friendlyName)
        assertEquals("fn=Living room&md=Chromecast", stored.txtHintsCompact)
    }
}
