package com.dalvevan.lg.remote.app

import app.autoconnect.AutoConnectManager
import app.cast.devices.ConnectedDeviceHolder
import app.cast2.CastFacade
import app.cast3.UniversalDeviceManager
import app.control.ConnectSdkControlImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import device.model.ConnectionEvent.ConnectionState
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import org.robolectric.Robolectric

/**
 * The manifest's Application, started in the order Android starts it: the manifest's content
 * providers (FirebaseInitProvider) are created before Application.onCreate. Robolectric creates
 * them only after onCreate (robolectric/robolectric#8461), so the provider is set up here first.
 *
 * The sandbox keeps the device hub from test to test, and each test's Application registers its
 * connectors on it again: one of each stays, as in a process that starts once. The hub's discovery
 * start, which the Application queues on the Connect SDK's thread, has run before a test begins,
 * so that it can't replace what the test sets up afterwards (the webOS driver, the discovery manager).
 * The collectors of the connection state that the last test's Application launched end first, as
 * they end with a process: else each test adds one more to the cast and auto-connect scopes, and
 * they handle the same state at once on several threads. A process starts with no TV shown: the
 * last test's disconnect may have been left on the main looper, which the sandbox empties.
 */
class TestLGApplication : LGApplication() {
    override fun onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.dalvevan.lg.remote.firebaseinitprovider")
        }
        CastFacade.scope.cancel()
        AutoConnectManager.scope.cancel()
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        super.onCreate()
        UniversalDeviceManager.connectors.distinct().let { UniversalDeviceManager.connectors.clear(); UniversalDeviceManager.connectors.addAll(it) }
        ConnectSdkControlImpl.searchHandler?.let { handler ->
            val started = CountDownLatch(1)
            handler.post { started.countDown() }
            started.await(15, TimeUnit.SECONDS)
        }
    }
}
