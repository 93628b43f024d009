/*
 * Keeps the device's current Wi-Fi, cellular and Ethernet Network handles in mutable fields and
 * tells registered NetworkListener objects when Wi-Fi or overall connectivity changes.
 * networkCallback and wifiStateReceiver are the entry points. Each first records the prior state
 * in lastNetworkAvailable or wifiEnabled, then updates a network field, then calls notifyWifiEvent
 * and notifyNetworkEvent. Those fire listeners only when the new state differs from the recorded
 * one. Listeners sit in a copy-on-write list, so adding one during a notification loop is allowed.
 */
package app.network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import app.ui4.Logger2
import java.util.concurrent.CopyOnWriteArrayList

object NetworkDetector {

    private val TAG = "NetworkDetectManager"
    /**
     * Null until assigned; while it is null, onAvailable matches no transport and stores nothing.
     */
    var connectivityManager: ConnectivityManager? = null
    var wifiNetwork: Network? = null
    var cellularNetwork: Network? = null
    var ethernetNetwork: Network? = null

    var wifiEnabled = false

    /**
     * A request that lists several transports matches a network with any one of them.
     */
    val networkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .build()

    val listeners = CopyOnWriteArrayList<NetworkListener>()

    /**
     * The callbacks overwrite this with hasAnyNetwork() before changing a network field, so at
     * notify time it holds the state from before the event.
     */
    var lastNetworkAvailable = false

    interface NetworkListener {
        fun onWifiChanged()
        fun onNetworkChanged()
    }

    fun notifyNetworkEvent(isNetworkAvailable: Boolean) {
        Logger2.logDebug(
            TAG,
            "notifyNetworkEvent -- lastNetwork: $lastNetworkAvailable Wifi: ${isWifiConnected()} " +
                    " Cellular: ${cellularNetwork != null}"
        )

        // Fires only on a change. Example: with no network, Wi-Fi arrives, so this holds false and
        // the call passes true, and the listeners run. If cellular was already up, this holds true
        // and nothing fires.
        if (lastNetworkAvailable != isNetworkAvailable) {
            lastNetworkAvailable = isNetworkAvailable
            if (listeners.isNotEmpty()) {
                for (listener in listeners) { listener?.onNetworkChanged() }

            }
        }
    }

    fun notifyWifiEvent(enable: Boolean) {
        synchronized(this) {
            Logger2.logDebug(TAG, "notifyWifiEvent --isWifiEnable $enable $wifiEnabled")
            // Compares the previous state in wifiEnabled with the current wifiNetwork, not with
            // enable. Callers set wifiEnabled before changing wifiNetwork, so a first connect goes
            // from false to true and the listeners run, while a loss with Wi-Fi already null finds
            // both false and does nothing.
            if (wifiEnabled != (isWifiConnected())) {
                wifiEnabled = enable
                if (listeners.isEmpty()) {

                    return
                } else {

                    for (listener in listeners) {
                        listener?.onWifiChanged()
                    }
                }
            }
        }
    }



    fun hasAnyNetwork(): Boolean {
        if (isWifiConnected() || ethernetNetwork != null) {
            return true
        }
        if (cellularNetwork != null) {

            return true
        }
        return false
    }

    fun isWifiConnected(): Boolean {
        return wifiNetwork != null
    }

    /**
     * Shares the object's monitor with notifyWifiEvent. Adding the same listener twice makes it be
     * called once per entry.
     */
    @Synchronized
    fun addListener(l: NetworkListener) {
        listeners.add(l)
    }

    val wifiStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent gives a null state, which matches no branch; states other than
            // disabled and disabling are ignored.
            val state = intent?.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)
            when (state) {
                WifiManager.WIFI_STATE_DISABLED, WifiManager.WIFI_STATE_DISABLING -> {
                    wifiEnabled = isWifiConnected()
                    lastNetworkAvailable = hasAnyNetwork()
                    wifiNetwork = null
                    notifyWifiEvent(false)
                    notifyNetworkEvent(cellularNetwork != null || ethernetNetwork != null)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Logger2.logDebug(TAG, "onAvailable--network $network")
                lastNetworkAvailable = hasAnyNetwork()
                // Capabilities are looked up again for each branch. A network whose capabilities
                // are null or carry none of the three transports is logged but not stored.
                if (connectivityManager?.getNetworkCapabilities(network)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                ) {
                    wifiEnabled = isWifiConnected()
                    wifiNetwork = network
                    notifyWifiEvent(true)
                    notifyNetworkEvent(true)
                } else if (connectivityManager?.getNetworkCapabilities(network)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                ) {

                    cellularNetwork = network
                    notifyNetworkEvent(cellularNetwork != null)
                } else if (connectivityManager?.getNetworkCapabilities(network)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
                ) {
                    ethernetNetwork = network
                    notifyNetworkEvent(ethernetNetwork != null)
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                Logger2.logDebug(TAG, "onLost--network   $network  ")
                lastNetworkAvailable = hasAnyNetwork()
                // Matches the lost network by its string form, checking Wi-Fi first, then passes
                // the availability left after clearing that field.
                if (network.toString() == wifiNetwork?.toString()) {
                    wifiEnabled = isWifiConnected()
                    wifiNetwork = null
                    notifyWifiEvent(false)
                    notifyNetworkEvent(wifiNetwork != null || cellularNetwork != null || ethernetNetwork != null)
                } else if (network.toString() == cellularNetwork?.toString()) {
                    cellularNetwork = null
                    notifyNetworkEvent(wifiNetwork != null || cellularNetwork != null || ethernetNetwork != null)
                } else if (network.toString() == ethernetNetwork?.toString()) {
                    ethernetNetwork = null
                    notifyNetworkEvent(wifiNetwork != null || cellularNetwork != null || ethernetNetwork != null)
                }
            }
        }
    }
