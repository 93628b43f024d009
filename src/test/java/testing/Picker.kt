package testing

import android.content.Context
import android.os.Looper
import app.cast2.CastFacade
import app.connect.ConnectDialog
import app.control.ConnectSdkControlImpl
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.WebOSTVService
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Discovery of webOS TVs as the start registers it, on a fresh manager: the manager keys its
 * devices by address, and every stand-in TV is on 127.0.0.1.
 */
fun discoverWebOsTvsAnew(context: Context) {
    DiscoveryManager.destroy()
    DiscoveryManager.init(context)
    DiscoveryManager.getInstance().registerDeviceService(WebOSTVService::class.java, SSDPDiscoveryProvider::class.java, true)
    DiscoveryManager.getInstance().addListener(ConnectSdkControlImpl.discoveryListener)
}

/**
 * Closes the main screen with the device picker that it shows, the picker's spins stopped; the
 * Application's media server lets its port go for the next test.
 */
fun closeMainWithPicker(controller: ActivityController<MainActivity>) {
    controller.get().supportFragmentManager.fragments.filterIsInstance<ConnectDialog>().forEach {
        stopSpins(it.view)
        it.dismissAllowingStateLoss()
    }
    shadowOf(Looper.getMainLooper()).idle()
    controller.pause().stop().destroy()
    CastFacade.mediaContext.value.localMediaSource.value.server.stop()
}
