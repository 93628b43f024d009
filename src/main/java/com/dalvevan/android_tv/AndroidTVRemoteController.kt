package com.dalvevan.android_tv

import util.HubThread
import android.content.Context
import android.net.nsd.NsdManager
import android.os.Handler
import android.os.HandlerThread
import androidtv.AndroidTvListener
import app.connect.device.DeviceBrand
import app.connect.device.DeviceProtocol
import app.device.CommandResult
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Minimal piece of the Android TV / Google TV controller for the Application's start, reached by
 * reflection (INSTANCE, init(Context, List), addListener(AndroidTvListener)); the fuller copy with
 * the Android TV Remote (Polo) protocol waits in src/pending/java. Connecting reports a failure to
 * the listeners.
 */
object AndroidTVRemoteController : DeviceProtocol {
    private val handlerThread = HubThread("AndroidTVRemoteController")
    var handler: Handler? = null
    var contextWeakReference: WeakReference<Context>? = null
    var nsdManager: NsdManager? = null
    val brands = ArrayList<DeviceBrand>()
    private val controllerListeners = CopyOnWriteArrayList<AndroidTvListener>()

    fun init(context: Context, brands: List<DeviceBrand>) {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        contextWeakReference = WeakReference(context)
        nsdManager = context.getSystemService(Context.NSD_SERVICE) as? NsdManager
        this.brands.clear()
        this.brands.addAll(brands)
    }

    fun addListener(listener: AndroidTvListener) {
        if (!controllerListeners.contains(listener)) controllerListeners += listener
    }

    override fun startSearch() {}

    override fun connect(rawDevice: Any) {
        val id = rawDevice as? String ?: return
        controllerListeners.forEach { it.onDeviceError(id, CommandResult.CONNECT_FAILED) }
    }

    override fun disconnect(rawDevice: Any?) {}

    override fun remoteAction(rawDevice: Any, commandType: Any?, payLoad: Any?) {}

    override fun getSupportBrand(): List<DeviceBrand> = brands
}
