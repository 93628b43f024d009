/*
 * Owns the HTTP streaming server on one port and a thread-safe list of providers it asks first on
 * every request; buildUrl joins the device IP address and that port into a base address.
 */
package app.stream

import android.app.Application
import com.dalvevan.lg.remote.app.LGApplication
import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.CopyOnWriteArrayList
import remote.common.utils.DeviceUtils

class StreamServerManager(val application: LGApplication, val port: Int) {
    val listeners = CopyOnWriteArrayList<ResponseProvider>()
    val server = StreamWebServer(this, port)

    fun buildUrl(application: Application): String = "http://" + DeviceUtils.getIpAddress(application) + ":" + port

    interface ResponseProvider {
        fun provideResponse(): NanoHTTPD.Response?
    }
}
