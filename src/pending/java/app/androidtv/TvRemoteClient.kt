/*
 * Manages a remote-control link to one Android TV device described by deviceInfo. It pairs over
 * TLS on the device port plus one using the Polo pairing session, saving the server certificate on
 * success. It sends length-delimited protobuf messages (configure and key-inject) over the socket
 * and stream fields. On send or socket failure it tears the link down, tells the controller, and
 * re-posts its startup tasks. State shared across threads is the socket and stream fields,
 * pairingThread and remoteController; set the controller first, then startPairing, then
 * submitPairCode once the user enters the code.
 */
package app.androidtv

import airplay.search.AppleDevice
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.Log
import app.callback.ActionDispatcher
import app.callback.ProviderFactory
import app.device.CommandResult
import app.connect.device.DeviceBrand
import app.dispatch4.CallbackRouter
import app.dispatch4.ProviderFunction0
import app.hls.TaskRunner
import app.remote.ui.ServiceFactory
import com.adjust.sdk.SwitchRunnable
import com.dalvevan.android_tv.AndroidTVRemoteController
import com.dalvevan.lg.remote.receiver.roku.ActionRunnable
import com.connectsdk.service.SourceFormatter
import com.google.polo.exception.PoloException
import com.google.polo.pairing.ClientPairingSession
import com.google.polo.pairing.PairingContext
import com.google.polo.pairing.PairingListener
import com.google.polo.pairing.PairingSession
import com.google.polo.pairing.message.EncodingOption
import com.google.polo.ssl.DummySSLSocketFactory
import com.google.polo.wire.WireFormat
import com.google.polo.wire.protobuf.RemoteProto
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.net.InetSocketAddress
import java.net.SocketException
import java.security.GeneralSecurityException
import java.security.KeyStoreException
import java.security.SecureRandom
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager
import okhttp3.internal.closeQuietly

/**
 * The context is held weakly, so the Android context can be collected while the client lives;
 * calls that need it, like loadOrCreateCacheId, may then see no cache directory.
 */
class TvRemoteClient(
    private val contextRef: WeakReference<Context>,
    private val deviceInfo: AppleDevice,
    val deviceType: DeviceBrand
) {
    private val messageQueue by lazy(ProviderFactory(3))
    private val queueThread by lazy(ObjectFactory(0))
    private val postHandler by lazy(app.dispatch2.ActionDispatcher(9, this))
    private val commandThread by lazy(ProviderFunction0(2))
    private val commandHandler by lazy(ActionDispatcher(6, this))
    private val keyHandlerThread by lazy(app.remote.ui2.ProviderFactory(5))
    private val certificateStore by lazy(CallbackRouter(3, this))
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    var socket: SSLSocket? = null
    var thread: Thread? = null
    var pairingThread: PairingThread? = null
    private var remoteController: AndroidTVRemoteController? = null
    private val connectTask = SwitchRunnable(4, this)
    private val disconnectTask = TaskRunner(4, this)
    private val keyTask = ActionRunnable(7, this)

    /**
     * Reading queueThread and commandThread here forces both lazy members to be built and started
     * when the client is constructed, not on first use.
     */
    init {
        queueThread.start()
        commandThread.start()
    }

    /**
     * Reports false when no socket has been assigned or after closeConnections has cleared it.
     */
    fun isSocketConnected(): Boolean {
        socket?.let {
            return it.isConnected
        }
        return false
    }

    /**
     * Pairing is cancelled first, so a pairing thread blocked waiting for a code is woken before
     * the link is torn down. Any exception while closing is only printed, so the thread interrupt
     * and reset below still run.
     */
    fun closeConnections() {
        pairingThread?.cancelPairing()
        try {
            socket?.let {
                // The socket is closed only if it is connected, but the field is cleared either
                // way.
                if (it.isConnected) it.closeQuietly()
            }
            socket = null
            inputStream?.let { it.closeQuietly() }
            outputStream?.let { it.closeQuietly() }
            inputStream = null
            outputStream = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        thread?.interrupt()
        thread = null
    }

    /**
     * Used after a forced disconnect to start the link up again, by queueing disconnectTask on
     * postHandler and keyTask on commandHandler.
     */
    fun postStartupTasks() {
        postHandler.post(disconnectTask)
        commandHandler.post(keyTask)
    }

    /**
     * Closing always happens; the controller hears onDisconnected only when notifyListener is true
     * and a controller has been set.
     */
    fun disconnect(notifyListener: Boolean) {
        closeConnections()
        if (notifyListener) {
            remoteController?.onDisconnected()
        }
    }

    /**
     * Returns an id stored in a cache file, creating and saving a random MAC-style id on first
     * call, so later calls return the same value. On IOException the trace is printed and whatever
     * id holds is returned, so a failure after generation returns an id that was never saved.
     */
    fun loadOrCreateCacheId(): String {
        val cacheDir = contextRef.get()?.cacheDir?.path
        val file = File(cacheDir + "AndroidTV_Cache")
        var id = ""
        try {
            if (!file.exists()) {
                id = generateRandomMac()
                file.createNewFile()
                val fileOutputStream = FileOutputStream(file)
                val outputStreamWriter = OutputStreamWriter(fileOutputStream)
                outputStreamWriter.write(id)
                outputStreamWriter.flush()
                outputStreamWriter.close()
                fileOutputStream.close()
            } else {
                val fileInputStream = FileInputStream(file)
                val inputStreamReader = InputStreamReader(fileInputStream, "UTF-8")
                // The buffer is sized from available(), and the file contents are read with a
                // single read call.
                val buffer = CharArray(fileInputStream.available())
                inputStreamReader.read(buffer)
                inputStreamReader.close()
                fileInputStream.close()
                id = String(buffer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d("AndroidTVSocketClient", id)
        return id
    }

    fun getDeviceInfo() = deviceInfo

    fun getCertificateStore() = certificateStore

    /**
     * Builds a TLS client socket that presents the key managers built from the certificate store's
     * keyStore and checks the peer with the store's trust manager. It connects with a 300 ms
     * timeout and completes the handshake before returning. It returns null if the factory yields
     * no key managers.
     */
    fun createSslSocket(): SSLSocket? {
        val certificateStore = getCertificateStore()
        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(certificateStore.keyStore, "".toCharArray())
        val keyManagers = keyManagerFactory.keyManagers
        // Any failure to get the trust manager is rethrown as GeneralSecurityException, so callers
        // handle one checked type.
        val trustManagers: Array<TrustManager> = try {
            arrayOf(getCertificateStore().trustManager)
        } catch (e: Exception) {
            throw GeneralSecurityException(e)
        }

        if (keyManagers.isNotEmpty()) {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(keyManagers, trustManagers, null)
            val socket = sslContext.socketFactory.createSocket() as SSLSocket
            socket.needClientAuth = true
            socket.useClientMode = true
            socket.keepAlive = true
            socket.tcpNoDelay = true
            try {
                socket.connect(InetSocketAddress(deviceInfo.ip, deviceInfo.port), 300)
                socket.startHandshake()
            } catch (e: Exception) {
                socket.closeQuietly()
                throw e
            }
            return socket
        }
        return null
    }

    /**
     * Commands are only offered to messageQueue here; sending happens elsewhere.
     */
    fun enqueueCommand(command: RemoteCommand) {
        messageQueue.offer(command)
    }

    /**
     * Sends a Configure message that carries the given code and this phone's model, manufacturer
     * and OS release from Build.
     */
    fun sendConfigure(code: Int) {
        val message = RemoteProto.RemoteMessage.newBuilder()
        val configure = RemoteProto.Configure.newBuilder()
        val deviceInfo = RemoteProto.DeviceInfo.newBuilder()
            .setModel(Build.MODEL)
            .setVendor(Build.MANUFACTURER)
            .setUnknown1(1)
            .setUnknown2(Build.VERSION.RELEASE)
            .setPackageName("com.dalvevan.android_tv")
            .setAppVersion("1.0").build()

        configure.setCode(code).setDeviceInfo(deviceInfo)
        message.setConfigure(configure)
        sendMessage(message)
    }

    /**
     * writeDelimitedTo prefixes the message with its length as a varint, so the reader can split
     * the stream. Any exception is only printed, so a failed send is silent to callers.
     */
    fun sendMessage(builder: RemoteProto.RemoteMessage.Builder) {
        try {
            builder.build().writeDelimitedTo(outputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The direction is sent shifted by one, so a caller passing 0 puts 1 on the wire.
     */
    fun sendKeyInject(keyCode: Int, direction: Int) {
        if (isSocketConnected()) {
            val keyInject = RemoteProto.KeyInject.newBuilder().setKeyCode(keyCode).setDirection(direction + 1).build()
            try {
                RemoteProto.RemoteMessage.newBuilder().setKeyInject(keyInject).build().writeDelimitedTo(outputStream)
            } catch (e: SocketException) {
                disconnect(true)
                postStartupTasks()
            } catch (e: SSLException) {
                disconnect(true)
                postStartupTasks()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            // With no connected socket, the key is dropped and the same reconnect path is taken.
            disconnect(true)
            postStartupTasks()
        }
    }

    /**
     * Only the first non-empty code is accepted; later calls are ignored until the pairing thread
     * is replaced. notify must be called while holding the thread's monitor, and it wakes
     * onPerformInputDeviceRole if it is waiting in wait(). With no pairing thread the code is
     * discarded.
     */
    fun submitPairCode(pairCode: String) {
        pairingThread?.let {
            synchronized(it) {
                if (it.pairCode.isNullOrEmpty()) {
                    it.pairCode = pairCode
                    (it as Object).notify()
                }
            }
        }
    }

    fun setRemoteController(controller: AndroidTVRemoteController) {
        remoteController = controller
    }

    /**
     * Any running pairing is cancelled before a new thread is started and stored, so at most one
     * thread is kept in the pairingThread field.
     */
    fun startPairing() {
        pairingThread?.cancelPairing()
        val pairingThread = PairingThread()
        pairingThread.start()
        this.pairingThread = pairingThread
    }

    /**
     * Runs one pairing attempt on its own thread and acts as the Polo listener for it. Its own
     * monitor guards pairCode and stopped between this thread and the UI-side callers.
     */
    inner class PairingThread : Thread(), PairingListener {
        var stopped = false
        var pairingSession: ClientPairingSession? = null
        var pairCode: String? = null
        private val handlerThread by lazy(ServiceFactory(5))
        private val handler by lazy { Handler(handlerThread.looper) }

        /**
         * The handler's looper thread is started with the pairing thread, so cancelPairing can
         * post to handler at any time.
         */
        init {
            handlerThread.start()
        }

        /**
         * Synchronized so that notify is legal and the stopped flag is seen by a thread waiting on
         * this monitor.
         */
        @Synchronized
        fun cancelPairing() {
            stopped = true
            (this as Object).notify()
            handler.post(SourceFormatter(4, this))
        }

        override fun onLogMessage(logLevel: PairingListener.LogLevel?, message: String?) {
            Log.d("onLogMessage:", message.toString())
        }

        /**
         * Asks the controller for a code, then waits on this thread's monitor unless a code was
         * already submitted. For example, hex input "A1B2" decodes to the two bytes 0xA1 and 0xB2
         * before being set as the secret. Cancellation, interruption or an empty code ends in
         * teardown. A decode or secret failure first reports PIN_VERITY_FAILED.
         */
        override fun onPerformInputDeviceRole(pairingSession: PairingSession?) {
            Log.d("AndroidTVSocketClient:", "onPerformInputDeviceRole")
            if (!stopped) {
                remoteController?.onPairing()
            }
            val code = synchronized(this) {
                if (stopped) {
                    null
                } else {
                    pairCode ?: try {
                        // Block until a pair code is submitted or pairing is cancelled
                        (this as Object).wait()
                        if (!stopped) pairCode else null
                    } catch (e: InterruptedException) {
                        null
                    }
                }
            }
            if (!stopped && !code.isNullOrEmpty()) {
                // A null session returns at once, skipping the teardown below.
                if (pairingSession == null) {
                    return
                }
                try {
                    pairingSession.setSecret(pairingSession.encoder.decodeToBytes(code))
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    remoteController?.onError(CommandResult.PIN_VERITY_FAILED)
                }
            }
            Log.d("AndroidTVSocketClient", "pairing_failed")
            pairingSession?.teardown()
        }

        override fun onPerformOutputDeviceRole(pairingSession: PairingSession?, secret: ByteArray?) {
            Log.d("AndroidTVSocketClient:", "onPerformOutputDeviceRole")
        }

        override fun onSessionCreated(pairingSession: PairingSession?) {
            Log.d("AndroidTVSocketClient:", "onSessionCreated")
        }

        /**
         * Only a successful session that was not cancelled posts disconnectTask, moving on from
         * pairing.
         */
        override fun onSessionEnded(pairingSession: PairingSession?) {
            Log.d("AndroidTVSocketClient:", "onSessionEnded")
            if (pairingSession != null && pairingSession.hasSucceeded() && !stopped) {
                postHandler.post(disconnectTask)
            }
        }

        /**
         * Opens a pairing socket on the device port plus one with the stored client keys, builds a
         * session whose settings depend on deviceType, and runs doPair. On success it saves the
         * server certificate. Any setup or pairing exception ends in disconnect plus
         * onConnectionFailed.
         */
        override fun run() {
            var socket: SSLSocket? = null
            var pairingError: Exception? = null
            try {
                val certificateStore = getCertificateStore()
                val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                keyManagerFactory.init(certificateStore.keyStore, "".toCharArray())
                socket = DummySSLSocketFactory.fromKeyManagers(keyManagerFactory.keyManagers)
                    .createSocket(deviceInfo.ip, deviceInfo.port + 1) as SSLSocket
            } catch (e: Exception) {
                pairingError = e
            }
            if (pairingError == null) {
                // socket is non-null here, because pairingError stays null only after the
                // assignment above has completed.
                val sslSocket = socket!!
                try {
                    // Reads on the pairing socket time out after 10000 ms.
                    sslSocket.soTimeout = 10000
                    sslSocket.useClientMode = true
                    val pairingContext = createPairingContext(this@TvRemoteClient, sslSocket)
                    // The pairing protocol is chosen by the position of the device type in DeviceBrand
                    when (deviceType.ordinal) {
                        12 -> {
                            val encodingType = EncodingOption.EncodingType.ENCODING_HEXADECIMAL
                            pairingSession = ClientPairingSession(
                                WireFormat.JSON.getWireInterface(pairingContext),
                                pairingContext,
                                "ANDROID_TV",
                                "Google TV Remote",
                                false
                            )
                            pairingSession?.addInputEncoding(EncodingOption(encodingType, 4))
                            pairingSession?.addOutputEncoding(EncodingOption(encodingType, 4))
                        }
                        11 -> {
                            val encodingType = EncodingOption.EncodingType.ENCODING_HEXADECIMAL
                            pairingSession = ClientPairingSession(
                                WireFormat.PROTOCOL_BUFFERS.getWireInterface(pairingContext),
                                pairingContext,
                                "GOOGLE_TV",
                                "Google TV Remote",
                                true
                            )
                            pairingSession?.addInputEncoding(EncodingOption(encodingType, 6))
                            pairingSession?.addOutputEncoding(EncodingOption(encodingType, 6))
                        }
                    }
                    // If pairing was cancelled meanwhile, the socket is just closed, with no
                    // callbacks. If deviceType matched neither branch, pairingSession stays unset,
                    // doPair is not called, and the failure path below runs.
                    if (!stopped) {
                        val succeeded = pairingSession?.doPair(this)
                        if (succeeded == true) {
                            getCertificateStore().saveServerCertificate(pairingContext.getServerCertificate())
                        } else {
                            Log.d("AndroidTVSocketClient", "pairing4_failed")
                            disconnect(true)
                            remoteController?.onConnectionFailed()
                        }
                    }
                    sslSocket.closeQuietly()
                    return
                } catch (e: Exception) {
                    pairingError = e
                }

                // Reached only after an exception in the block above, which recorded it in
                // pairingError.
                sslSocket.closeQuietly()
            }
            pairingError!!.printStackTrace()
            disconnect(true)
            remoteController?.onConnectionFailed()
        }
    }

    companion object {
        @Throws(PoloException::class, IOException::class)
        fun createPairingContext(client: TvRemoteClient, socket: SSLSocket): PairingContext {
            return try {
                PairingContext.fromSslSocket(socket, false)
            } catch (e: PoloException) {
                val keyStore = client.getCertificateStore()
                val certificate = try {
                    keyStore.keyStore.getCertificate("androidtv-local")
                } catch (e2: KeyStoreException) {
                    null
                }
                if (certificate == null) {
                    throw e
                }
                socket.startHandshake()
                PairingContext(
                    certificate,
                    socket.getSession().getPeerCertificates()[0],
                    socket.getInputStream(),
                    socket.getOutputStream(),
                    false
                )
            }
        }


        /**
         * Produces six random bytes as lowercase hex pairs joined by colons, 17 characters in all.
         * For example, a first byte of 0x41 becomes 0x42 after the bit change below and prints as
         * "42".
         */
        fun generateRandomMac(): String {
            val addr = ByteArray(6)
            SecureRandom().nextBytes(addr)
            // Locally administered, unicast address
            addr[0] = ((addr[0].toInt() or 2) and 1.inv()).toByte()
            val builder = StringBuilder(18)
            for (b in addr) {
                if (builder.isNotEmpty()) {
                    builder.append(":")
                }
                // Format prints negative bytes as their unsigned value, so -1 yields "ff" and
                // every byte gives exactly two digits.
                builder.append("%02x".format(b))
            }
            return builder.toString()
        }
    }
}
