package com.dalvevan.lg.remote.infra.analytics

import androidx.test.core.app.ApplicationProvider
import app.net.UpnpDevice
import com.adjust.sdk.DeviceSearchStartTask
import com.dalvevan.lg.remote.app.LGApplication
import java.io.File
import java.util.UUID
import java.util.concurrent.FutureTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ssdp.SsdpDiscovery
import testing.until

/** The start opens upload_devices.db; each device that SSDP finds is stored once through the generated DAO. */
@RunWith(RobolectricTestRunner::class)
class PrivateDeviceSearchDatabaseTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()

    private fun <T> onSearchThread(block: () -> T): T {
        val task = FutureTask(block)
        PrivateDeviceSearchManager.handler.post(task)
        until("the search thread") { task.isDone }
        return task.get()
    }

    private fun found(uuid: String, name: String, manufacturer: String?, searchType: String) {
        val description = File.createTempFile("desc", ".xml").apply {
            deleteOnExit()
            writeText(
                "<root><device><friendlyName>$name</friendlyName>" +
                    (manufacturer?.let { "<manufacturer>$it</manufacturer>" } ?: "") +
                    "<modelName>Ultra</modelName><UDN>uuid:$uuid</UDN></device></root>"
            )
        }
        PrivateDeviceSearchManager.deviceListener.onDeviceFound(UpnpDevice(description.toURI().toURL(), uuid, searchType))
    }

    @After
    fun closeDatabase() {
        PrivateDeviceSearchManager.database?.close()
        PrivateDeviceSearchManager.database = null
    }

    @Test
    fun aFoundDeviceIsStoredOnceWithItsDescription() {
        until("the search database") { PrivateDeviceSearchManager.database != null }
        assertTrue(SsdpDiscovery.listeners.contains(PrivateDeviceSearchManager.deviceListener))
        // The manager is process-wide: an earlier test's start may have opened the database on
        // that test's files, so the start task opens it again here, as the Application posts it.
        PrivateDeviceSearchManager.database?.close()
        PrivateDeviceSearchManager.database = null
        onSearchThread { DeviceSearchStartTask(1, app).run() }

        val tag = UUID.randomUUID().toString()
        found("a-$tag", "Den $tag", "Roku", "roku:ecp")
        // The same uuid again, and another uuid with the same name, model and maker: both seen.
        found("a-$tag", "Den $tag", "Roku", "roku:ecp")
        found("b-$tag", "Den $tag", "Roku", "roku:ecp")
        found("c-$tag", "Hall $tag", null, "upnp:rootdevice")

        val rows = onSearchThread { PrivateDeviceSearchManager.database!!.deviceDataDao().getDevices() }
            .filter { it.uuid.endsWith(tag) }.sortedBy { it.uuid }
        assertEquals(listOf("a-$tag", "c-$tag"), rows.map { it.uuid })
        assertEquals("roku:ecp", rows[0].filter)
        assertEquals("Roku", rows[0].manufacturer)
        assertEquals("uuid:a-$tag", rows[0].udn)
        assertTrue(rows[0].locationXML!!.contains("<friendlyName>Den $tag</friendlyName>"))
        assertNull(rows[1].manufacturer)
        // The row id 0 is sent as NULL, so SQLite numbers the rows itself.
        assertTrue(rows[0].rowId > 0 && rows[1].rowId > rows[0].rowId)
    }
}
