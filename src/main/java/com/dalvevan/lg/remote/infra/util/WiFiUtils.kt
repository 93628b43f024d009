package com.dalvevan.lg.remote.infra.util

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

/** Written from its callers (the device picker's Wi-Fi-off panel): turns Wi-Fi on. */
object WiFiUtils {
    fun openWifi(context: Context) {
        // Apps may switch Wi-Fi themselves only before Android 10; later the system's Wi-Fi
        // panel lets the user do it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = true
            return
        }
        context.startActivity(Intent(Settings.Panel.ACTION_WIFI).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
