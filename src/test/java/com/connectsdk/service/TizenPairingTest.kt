package com.connectsdk.service

import app.device.DeviceInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.config.ServiceConfig
import com.connectsdk.service.config.ServiceDescription
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.DefaultSSLWebSocketServerFactory
import org.java_websocket.server.WebSocketServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.until
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * The Connect SDK fork's Tizen service (TizenService with TizenRemoteClient) against a small Samsung TV on
 * 127.0.0.1:8002 (its TLS remote-control channel): the TV asks for "Allow" on its screen; a refusal fails the
 * connection, an allowance hands over a token that a later connect sends back, and keys reach the TV.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.connectsdk.service.tizentest"])
class TizenPairingTest {
    private val received = CopyOnWriteArrayList<String>()
    private val paths = CopyOnWriteArrayList<String>()
    @Volatile private var allow = false
    /** What the TV answers to each message that it receives. */
    @Volatile private var answer: (String) -> String? = { null }
    private val tv: WebSocketServer

    init {
        val dir = File(System.getProperty("java.io.tmpdir"), "tizen-tv-" + System.nanoTime()).apply { mkdirs() }
        val store = File(dir, "tv.p12")
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "tv",
            "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start()
        check(keytool.waitFor(30, TimeUnit.SECONDS) && keytool.exitValue() == 0) { keytool.inputStream.readBytes().decodeToString() }
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret".toCharArray()) }
        // The test runtime installs Conscrypt first; the JDK's own TLS engine fails to start beside it.
        val ssl = SSLContext.getInstance("TLS", "Conscrypt").apply { init(kmf.keyManagers, null, null) }
        tv = object : WebSocketServer(InetSocketAddress("127.0.0.1", 8002)) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
                paths += handshake.resourceDescriptor
                // The TV shows its Allow prompt; the answer comes a moment later.
                Thread {
                    Thread.sleep(300)
                    if (!conn.isOpen) return@Thread
                    if (allow) conn.send("{\"event\":\"ms.channel.connect\",\"data\":{\"token\":\"77001234\"}}")
                    else conn.send("{\"event\":\"ms.channel.unauthorized\"}")
                }.start()
            }
            override fun onMessage(conn: WebSocket, message: String) {
                received += message
                answer(message)?.let { conn.send(it) }
            }
            override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) {}
            override fun onError(conn: WebSocket?, ex: Exception) {}
            override fun onStart() {}
        }.apply {
            setWebSocketFactory(DefaultSSLWebSocketServerFactory(ssl))
            isReuseAddr = true
            start()
        }
    }

    @After
    fun stop() {
        tv.stop(1000)
        // The allowed TV's token stays in the app's memory; the next test starts unpaired.
        app.control.PairingTokenCache.tokenCacheMap.clear()
        app.cast2.CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    private fun connect(events: MutableList<String>): Pair<ConnectableDevice, TizenService> {
        val description = ServiceDescription("urn:dial-multiscreen-org:service:dial:1", "tizen-uuid", "127.0.0.1")
        description.serviceID = "TIZEN"
        // As DiscoveryStarter sets it at the app's start, before any service is made
        DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
        val service = TizenService(description, ServiceConfig(description))
        service.setConnectable(true)
        val device = ConnectableDevice(description)
        device.addService(service)
        device.addListener(object : ConnectableDeviceListener {
            override fun onDeviceReady(device: ConnectableDevice) { events += "ready" }
            override fun onDeviceDisconnected(device: ConnectableDevice) { events += "disconnected" }
            override fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType) { events += "pair:$pairingType" }
            override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {}
            override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) { events += "failed:${error.message}" }
        })
        device.connect()
        return device to service
    }

    @Test
    fun theTvsAllowPairsWithATokenAndKeysReachIt() {
        val refused = CopyOnWriteArrayList<String>()
        connect(refused)
        until("the TV asks for Allow") { refused.contains("pair:FIRST_SCREEN") }
        until("the refusal fails the connection") { refused.contains("failed:TYPE_UNAUTHORIZED") }

        allow = true
        val events = CopyOnWriteArrayList<String>()
        val (device, _) = connect(events)
        until("allowed and ready") { events.contains("ready") }
        assertTrue(paths.last().startsWith("/api/v2/channels/samsung.remote.control?name="))
        until("the installed apps are asked for") { received.any { it.contains("ed.installedApp.get") } }

        device.getCapability(KeyValueControl::class.java)!!.sendKeyValue("KEY_VOLUP", null)
        until("the key reaches the TV") { received.any { it.contains("KEY_VOLUP") } }
        val key = JSONObject(received.first { it.contains("KEY_VOLUP") })
        assertEquals("ms.remote.control", key.getString("method"))
        assertEquals("Click", key.getJSONObject("params").getString("Cmd"))

        device.disconnect()
        val again = CopyOnWriteArrayList<String>()
        connect(again)
        until("the token is sent back") { paths.size == 3 }
        assertTrue(paths.last(), paths.last().endsWith("&token=77001234"))
    }

    @Test
    fun theInstalledAppsAreListedWhenTheLastHasNoIcon() {
        allow = true
        answer = { message ->
            when {
                message.contains("ed.installedApp.get") -> "{\"event\":\"ed.installedApp.get\",\"data\":{\"data\":[" +
                    "{\"appId\":\"111\",\"name\":\"YouTube\",\"icon\":\"/icons/yt.png\"},{\"appId\":\"222\",\"name\":\"Browser\"}]}}"
                message.contains("yt.png") -> "{\"event\":\"ed.apps.icon\",\"data\":{\"iconPath\":\"/icons/yt.png\",\"imageBase64\":\"aWNvbg==\"}}"
                else -> null
            }
        }
        val apps = CopyOnWriteArrayList<String>()
        val (_, service) = connect(CopyOnWriteArrayList())
        service.setChannelListener(object : ResponseListener<Any> {
            override fun onSuccess(list: Any) { (list as List<*>).forEach { apps += (it as DeviceInfo).channelName } }
            override fun onError(error: ServiceCommandError) {}
        })
        until("the app list") { apps.isNotEmpty() }
        assertEquals(listOf("YouTube", "Browser"), apps)
    }
}
