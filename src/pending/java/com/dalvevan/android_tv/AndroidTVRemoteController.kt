/*
 * Drives an Android TV or Google TV remote: mDNS discovery fills a map of found devices, and a
 * single AndroidTvClient carries the connection, pairing and key or text messages. init must run
 * before connect, because connect reads the context reference that init sets. The client reports
 * back through the ClientListener callbacks, which pass a DeviceStatus or RouteMessage for the
 * client's device to every registered RemoteListener. Discovery callbacks add, replace or drop
 * entries in foundService and tell listeners of each change.
 */
package com.dalvevan.android_tv

import android.content.Context
import android.net.nsd.NsdManager
import android.os.Handler
import android.os.HandlerThread
import dramerex.o0OOo000_2
import androidtv.AndroidTvClient
import androidtv.ClientListener
import androidtv.DiscoveryListener
import androidtv.KeyEventBuilder
import androidtv.MDnsController
import registry.MDnsRegistry
import brand.Brand
import brand.BrandDriver
import input.DeviceStatus
import input.InputCommand
import input.RouteMessage
import remote.RemoteListener
import app.remote.state.ListUtils
import util.KeyValue
import taldazo.DeviceInfo
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object AndroidTVRemoteController : BrandDriver, ClientListener, DiscoveryListener {
    /**
     * Key type given to a bare Int keycode in resolveKeyEvent.
     */
    private const val KEY_TYPE_SHORT = 2

    private val handlerThread: HandlerThread = HandlerThread("AndroidClient.Network")
    private lateinit var contextWeakReference: WeakReference<Context>
    private var client: AndroidTvClient? = null
    private var handler: Handler? = null

    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop is iterating
     * over them.
     */
    private val controllerListeners = CopyOnWriteArrayList<RemoteListener>()
    /**
     * Found devices keyed by DeviceInfo.id; onServiceFound notifies listeners only when the stored
     * value changes.
     */
    private val foundService = ConcurrentHashMap<String, DeviceInfo>()

    private val mDnsController: MDnsController by lazy { MDnsController() }

    private fun notifyDeviceChange(device: DeviceInfo) {
        for (listener in controllerListeners) {
            listener.onDeviceChanged(device)
        }
    }


    private fun notifyListenersState(device: DeviceInfo, state: DeviceStatus) {
        for (listener in controllerListeners) {
            listener.onStateChanged(device, state)
        }
    }


    /**
     * Accepts a bare Int keycode, which gets KEY_TYPE_SHORT, or a KeyValue whose two halves are
     * both Int; for example, 66 becomes KeyValue(66, 2). Anything else, including a KeyValue with
     * a non-Int half, yields null, and remoteAction then drops the key.
     */
    private fun resolveKeyEvent(action: Any?): KeyValue<Int, Int>? {
        return when (action) {
            is Int -> KeyValue(action, KEY_TYPE_SHORT)
            is KeyValue<*, *> -> {
                val keycode = action.first as? Int ?: return null
                val keyValue = action.second as? Int ?: return null
                KeyValue(keycode, keyValue)
            }

            else -> null
        }
    }

    /**
     * A listener that is already registered is not added twice, so it hears each event once.
     */
    fun addListener(listener: RemoteListener) {
        if (!controllerListeners.contains(listener)) controllerListeners += listener
    }

    /**
     * Only a DeviceInfo is accepted; any other argument leaves the current client untouched.
     */
    override fun connect(rawDevice: Any) {
        if (rawDevice is DeviceInfo) {
            // The previous client is closed with false and dropped before a new one replaces it,
            // so the controller holds at most one client.
            client?.apply {
                close(false)
                client = null
            }
            val androidTVDevice = rawDevice
            notifyListenersState(androidTVDevice, DeviceStatus.CONNECTING)
            // Throws if init has not run, since contextWeakReference is lateinit.
            client = AndroidTvClient(contextWeakReference, androidTVDevice, androidTVDevice.brand)
            client!!.setListener(this)
            client?.start()
        }
    }

    /**
     * Ignores the argument and closes whatever client is current, passing true, unlike the close
     * in connect.
     */
    override fun disconnect(rawDevice: Any?) {
        client?.close(true)
        client = null
    }

    override fun getSupportBrand(): List<Brand>? {
        return ListUtils.listOf(Brand.ANDROID_TV, Brand.GOOGLE_TV)
    }

    fun init(context: Context, brands: List<Brand>) {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        contextWeakReference = WeakReference(context)
        // Inside this block, this is the MDnsController, so nsdManager, brands, listener and
        // executor are its members; the driver object itself becomes its discovery listener.
        with(mDnsController) {
            nsdManager = context.getSystemService(Context.NSD_SERVICE) as? NsdManager
            MDnsRegistry.addListener(this)
            this.brands.clear()
            this.brands.addAll(brands)
            listener = this@AndroidTVRemoteController
            // Starts the first search; startSearch submits the same kind of task again.
            executor.submit(o0OOo000_2(2, this))
        }
    }

    override fun onConnected() {
        // Each client callback reports on client.device and does nothing once client has been set
        // to null.
        client?.let { client ->
            for (listener in controllerListeners) {
                listener.onStateChanged(client.device, DeviceStatus.CONNECTED)
            }
        }
    }

    override fun onConnectionFailed() {
        // Each listener gets CONNECT_FAILED and then DISCONNECTED, in that order; onError does the
        // same with the error type it is given.
        client?.let { client ->
            val device = client.device
            for (listener in controllerListeners) {
                listener.onError(device, RouteMessage.CONNECT_FAILED)
                listener.onStateChanged(device, DeviceStatus.DISCONNECTED)
            }
        }
    }

    override fun onDisconnected() {
        client?.let { client ->
            for (listener in controllerListeners) {
                listener.onStateChanged(client.device, DeviceStatus.DISCONNECTED)
            }
        }
    }

    override fun onError(errorType: RouteMessage) {
        client?.let { client ->
            val device = client.device
            for (listener in controllerListeners) {
                listener.onError(device, errorType)
                listener.onStateChanged(device, DeviceStatus.DISCONNECTED)
            }
        }
    }

    override fun onPairing() {
        client?.let { client ->
            for (listener in controllerListeners) {
                listener.onStateChanged(client.device, DeviceStatus.PAIRING)
            }
        }
    }

    override fun onServiceFound(deviceInfo: DeviceInfo) {
        val id = deviceInfo.id

        // The loop only looks for an entry with this id. A known id with an equal DeviceInfo
        // changes nothing, and one with a different DeviceInfo is replaced and notified once. An
        // unknown id falls through and is stored.
        if (foundService.isNotEmpty()) {
            foundService.entries.forEach { (key, _) ->
                if (key == id) {
                    if (foundService[id] != deviceInfo) {
                        foundService[id] = deviceInfo
                        notifyDeviceChange(deviceInfo)
                    }
                    // Because forEach is inline, this return leaves onServiceFound itself and
                    // skips the insert below.
                    return
                }
            }
        }

        foundService[id] = deviceInfo
        notifyDeviceChange(deviceInfo)
    }

    override fun onServiceLost(deviceInfo: DeviceInfo) {
        // Listeners are told of the removal even when the id was never stored.
        foundService.remove(deviceInfo.id)
        for (listener in controllerListeners) {
            listener.onDeviceRemoved(deviceInfo)
        }
    }

    /**
     * Key events and text need a connected client; without one, the call only starts a connection
     * to rawDevice, and the command is dropped.
     */
    override fun remoteAction(rawDevice: Any, actionType: Any, actionParam: Any?) {
        if (actionType == InputCommand.CommandType.KEY_EVENT) {
            val keyEvent = resolveKeyEvent(actionParam)
            if (keyEvent != null) {
                with(keyEvent) {
                    val keyValue = second
                    val keycode = first

                    if (client?.isConnected() != true) {
                        connect(rawDevice)
                    } else {
                        client?.apply {
                            sendMessage(KeyEventBuilder().keyEvent(keycode, keyValue))
                        }
                    }
                }
            }
        } else if (actionType == InputCommand.CommandType.SEND_TEXT) {
            if (actionParam is String) {
                if (client?.isConnected() != true) {
                    connect(rawDevice)
                } else {
                    client?.apply {
                        sendMessage(KeyEventBuilder().textInput(actionParam))
                    }
                }
            }
        } else if (actionType == InputCommand.CommandType.SEND_PAIR_KEY) {
            // Listeners see CONNECTING for rawDevice, and the cast throws if rawDevice is not a
            // DeviceInfo; the code then goes to the current client, if there is one.
            if (actionParam is String) {
                for (listener in controllerListeners) {
                    listener.onStateChanged(rawDevice as DeviceInfo, DeviceStatus.CONNECTING)
                }
                client?.sendPairingCode(actionParam)
            }
        }
    }

    fun removeListener(listener: RemoteListener) {
        controllerListeners.remove(listener)
    }

    /**
     * setGlobalParam and stopSearch do nothing.
     */
    override fun setGlobalParam(key: Any, value: Any) {}

    override fun startSearch() {
        mDnsController.executor.submit(o0OOo000_2(2, mDnsController))
    }

    override fun stopSearch() {
    }

}
