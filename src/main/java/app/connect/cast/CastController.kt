/*
 * Wraps the Cast SDK for one app-wide connection: startSearch loads the shared CastContext, then
 * registers a MediaRouter callback for route discovery and a session listener. Route additions,
 * removals and changes, and session state changes, become DiscoveryEvent objects that are pushed
 * synchronously to everything in listeners. connect selects a route and sets userInitiated so the
 * session callbacks keep the resulting session, while disconnect clears that flag and ends the
 * current session. castSession caches the latest session so callers off the main thread can read
 * it, because the SDK is only queried on the main looper.
 */
package app.connect.cast

import android.os.Looper
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.connect.device.DeviceBrand
import app.connect.device.DeviceProtocol
import app.device.CommandResult
import app.device.DeviceStatus
import app.ui4.Logger
import app.ui4.MainThread
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * CastController (singleton)
 *
 * Responsibilities:
 *  - manage CastContext and SessionManagerListener registration
 *  - discovery route detection
 *  - notify registered CastEventListener instances
 */
object CastController : DeviceProtocol {
    // Context & SDK objects
    var castContext: CastContext? = null
    /**
     * Taken from the CastContext's merged selector in startSearch. It stays null if the context
     * fails to load, and then no route callback is registered.
     */
    var routeSelector: MediaRouteSelector? = null
    /**
     * Every route operation here (addCallback, selectRoute, findRoute) goes through a safe call,
     * so each one is skipped while this is null.
     */
    var mediaRouter: MediaRouter? = null
 
    // Track whether user explicitly requested connection via connect()
    @Volatile
    var userInitiated = false
        /**
         * Only connect sets this to true. It is cleared on connection, on a failed start or
         * resume, and in disconnect. onSessionResumed reads it to decide whether a restored
         * session is kept or ended.
         */
        private set

    // Device ID related to connected cast session
    private var connectedDeviceId: String? = null

    // Cast session just in case anyone needs it
    @Volatile
    var castSession: CastSession? = null; private set

    @Volatile
    var sessionReady = false

    interface CastEventListener {
        fun onEvent(event: DiscoveryEvent)
    }

    /**
     * notifyListeners walks this list in order on whatever thread raised the event. Adding the
     * same listener twice makes it receive each event twice.
     */
    val listeners = ArrayList<CastEventListener>()

    /* ----------------------
       MediaRouter callback
       ---------------------- */
    val routeCallback = object : MediaRouter.Callback() {
        // Added, removed and changed routes all go out as ROUTE_UPDATE events with the RouteInfo
        // as payload and no CastDevice. Only the Action key tells them apart.
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            Logger.logDebug("ChromecastController", "onRouteAdded, route=$route")
            // When a new route is added, Chromecast devices may appear here.
            notifyListeners(type = DiscoveryEvent.Type.ROUTE_UPDATE, key = DiscoveryEvent.Action.ADD, payload = route, castDevice = null)
        }

        override fun onRouteRemoved(router: MediaRouter,
                                    route: MediaRouter.RouteInfo) {
            Logger.logDebug("ChromecastController", "onRouteRemoved, route=$route")
            notifyListeners(type = DiscoveryEvent.Type.ROUTE_UPDATE, key = DiscoveryEvent.Action.REMOVE, payload = route, castDevice = null)
        }

        // Selection and unselection only log. The connection state is reported by the session
        // listener instead.
        override fun onRouteSelected(router: MediaRouter,
                                     route: MediaRouter.RouteInfo,
                                     reason: Int) {
            Logger.logDebug("ChromecastController", "onRouteSelected, route=$route")
            // Informational only
        }

        override fun onRouteUnselected(router: MediaRouter,
                                       route: MediaRouter.RouteInfo,
                                       reason: Int) {
            Logger.logDebug("ChromecastController", "onRouteUnselected, route=$route")
        }

        override fun onRouteChanged(router: MediaRouter,
                                    route: MediaRouter.RouteInfo) {
            Logger.logDebug("ChromecastController", "onRouteChanged, route=$route")
            notifyListeners(type = DiscoveryEvent.Type.ROUTE_UPDATE, key = DiscoveryEvent.Action.CHANGE, payload = route, castDevice = null)
        }
    }

    /**
     * Maps Cast session lifecycle callbacks to CONNECT_STATUS and ERROR events, and keeps
     * castSession, connectedDeviceId and userInitiated in step with them.
     */
    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) {
            Logger.logDebug("ChromecastController", "onSessionStarting castSession=$session")
            notifyListeners(type = DiscoveryEvent.Type.CONNECT_STATUS, key = DeviceStatus.CONNECTING, payload = session.castDevice?.deviceId, castDevice = session.castDevice)
        }
        // The new 'session' here is already a CastSession object.
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            Logger.logDebug("ChromecastController", "onSessionStarted castSession=$session")
            // A fresh start is accepted whether or not connect set userInitiated.
            componentPostConnection(session)
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            Logger.logDebug("ChromecastController", "onSessionStartFailed castSession=$session")
            userInitiated = false
            castSession = null
            // The DISCONNECTED event carries the last connected device id, while the
            // CONNECT_FAILED error carries the id of the device that failed, so the two payloads
            // can differ.
            notifyListeners(type = DiscoveryEvent.Type.CONNECT_STATUS, key = DeviceStatus.DISCONNECTED, payload = connectedDeviceId, castDevice = session.castDevice)
            notifyListeners(type = DiscoveryEvent.Type.ERROR, key = CommandResult.CONNECT_FAILED, payload = session.castDevice?.deviceId, castDevice = session.castDevice)
        }

        override fun onSessionEnding(session: CastSession) {
            Logger.logDebug("ChromecastController", "onSessionEnding castSession=$session deviceId=${session.castDevice?.deviceId}")
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            Logger.logDebug("ChromecastController", "onSessionEnded castSession=$session deviceId=${session.castDevice?.deviceId}")
            // The cache is cleared before notifying, so listeners that read castSession already
            // see no session.
            castSession = null
            val currentDevice = connectedDeviceId

            notifyListeners(type = DiscoveryEvent.Type.CONNECT_STATUS, key = DeviceStatus.DISCONNECTED, payload = currentDevice, castDevice = session.castDevice)
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
            Logger.logDebug("ChromecastController", "onSessionResuming castSession=$session")
            notifyListeners(type = DiscoveryEvent.Type.CONNECT_STATUS, key = DeviceStatus.CONNECTING, payload = session.castDevice?.deviceId, castDevice = session.castDevice)
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            Logger.logDebug("ChromecastController", "onSessionResumed userInitiated=$userInitiated wasSuspended=$wasSuspended")

            // Only sessions requested through connect are kept. A session the SDK restores on its
            // own is ended through disconnect(null), which sends no DISCONNECTED event itself.
            if (userInitiated) {
                componentPostConnection(session)
            } else {
                // Disconnect if the session was restored automatically
                disconnect(null)
            }
        }

        // Handled the same way as a failed start: flags and cache are cleared, then DISCONNECTED
        // and CONNECT_FAILED are sent.
        override fun onSessionResumeFailed(session: CastSession, statusCode: Int) {
            Logger.logDebug("ChromecastController", "onSessionResumeFailed castSession=$session")
            userInitiated = false
            castSession = null
            notifyListeners(type = DiscoveryEvent.Type.CONNECT_STATUS, key = DeviceStatus.DISCONNECTED, payload = connectedDeviceId, castDevice = session.castDevice)
            notifyListeners(
                type = DiscoveryEvent.Type.ERROR,
                key = CommandResult.CONNECT_FAILED,
                payload = session.castDevice?.deviceId,
                castDevice = session.castDevice
            )
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            Logger.logDebug("ChromecastController", "onSessionSuspended castSession=$session")

            // Only the cache is cleared and no event is sent, so listeners keep the last reported
            // status until the session resumes or ends.
            castSession = null
        }
    }

    /**
     * Helper function to encapsulate the common steps after a session is confirmed connected.
     */
    private fun componentPostConnection(session: CastSession) {
        // Shared by a fresh start and an accepted resume. It clears userInitiated so a later
        // automatic resume is not kept, caches the session, and remembers its device id for later
        // DISCONNECTED events.
        userInitiated = false
        castSession = session
        connectedDeviceId = session.castDevice?.deviceId
        notifyListeners(type = DiscoveryEvent.Type.CONNECT_STATUS, key = DeviceStatus.CONNECTED, payload = session.castDevice?.deviceId, castDevice = session.castDevice)
    }


    /* ----------------------
       Init / lifecycle
       ---------------------- */

    override fun startSearch() {
        // CastContext is fetched on the main thread. If that throws, castContext and routeSelector
        // keep their previous values and the next block does less or nothing.
        MainThread.runOnMainThread {
            try {
                val castContext = CastContext.getSharedInstance()
                Logger.logDebug("ChromecastController", "CastContext sucessfully loaded, $castContext")
                this.castContext = castContext
                routeSelector = castContext?.mergedSelector
            } catch (e: Exception) {
                // Keep the SDK objects unset and log the error
                Logger.logError("ChromecastController", "CastContext failed to load, streaming things may not work, ${e.message}", shouldSendExceptionToCrashAnalytics = false)
            }
        }
        // Posted as a separate step that reads the fields the block above sets. With no selector,
        // no discovery callback is added, and with no context, no session listener is registered.
        // CALLBACK_FLAG_REQUEST_DISCOVERY asks MediaRouter to actively scan while the callback is
        // attached.
        MainThread.runOnMainThread {
            val selector = routeSelector
            if (selector != null) {
                mediaRouter?.addCallback(
                    selector,
                    routeCallback,
                    MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY
                )
            }

            castContext?.sessionManager?.addSessionManagerListener(
                sessionListener,
                CastSession::class.java
            )
        }
    }

    fun getCurrentCastSession() : CastSession? {
        // The session manager is read only on the main looper, and its result, including null,
        // replaces the cache. If that read throws, the cached session is returned and kept.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            val session = try {
                castContext?.sessionManager?.currentCastSession
            } catch (e: Exception) {
                Logger.logError("ChromecastController", "currentCastSession unavailable: ${e.message}")
                castSession
            }
            castSession = session
            return session
        }
        // Off the main looper, return the cached value instead.
        return castSession
    }

    fun isConnected(): Boolean {
        val session = getCurrentCastSession()
        // A null session and a session that is not connected both give false.
        return session?.isConnected == true
    }

    /* ----------------------
       Connect to device
       ---------------------- */

    override fun connect(rawDevice: Any) {
        // rawDevice must be a MediaRouter.RouteInfo. Any other type throws ClassCastException
        // here, on the caller's thread, before anything is posted.
        val device = rawDevice as MediaRouter.RouteInfo
        MainThread.runOnMainThread {
            // Mark the controller as "user requested" so a resumed session is kept.
            userInitiated = true

            // Prefers the router's own instance of the route, matched by id or by Cast device id,
            // and falls back to the passed route when nothing matches.
            val target = findRoute(device) ?: device
            mediaRouter?.selectRoute(target)
        }
    }

    override fun disconnect(rawDevice: Any?) {
        // Cleared at once, before the posted end runs, so a resume callback arriving in between is
        // ended rather than kept.
        userInitiated = false

        MainThread.runOnMainThread {
            castContext?.sessionManager?.endCurrentSession(true)
        }

        if(rawDevice != null) {
            // Only a non-null argument, which must be a RouteInfo, produces an immediate
            // DISCONNECTED event keyed by its route id. disconnect(null) leaves reporting to the
            // session callbacks.
            notifyListeners(type = DiscoveryEvent.Type.CONNECT_STATUS, key = DeviceStatus.DISCONNECTED, payload = (rawDevice as MediaRouter.RouteInfo).id, castDevice = null)
        }
    }

    override fun getSupportBrand(): List<DeviceBrand> {
        return listOf(DeviceBrand.CHROMECAST)
    }

    override fun remoteAction(rawDevice: Any, commandType: Any?, payLoad: Any?) {
    }

    /* ----------------------
       Listener
       ---------------------- */
    private fun notifyListeners(type: DiscoveryEvent.Type, key: Enum<*>, payload: Any?, castDevice: CastDevice?) {
        listeners.forEach { it.onEvent(DiscoveryEvent(type = type, key = key, payload = payload, castDevice = castDevice)) }
    }


    /**
     * Makes two passes over the current routes. The first looks for an exact id match. The second
     * compares the CastDevice id read from each route's extras, skipping routes without one. For
     * example, a RouteInfo whose id no longer appears but whose extras hold device id X resolves
     * to the live route carrying X. Returns null if mediaRouter is unset or nothing matches.
     */
    private fun findRoute(route: MediaRouter.RouteInfo): MediaRouter.RouteInfo? {
        return mediaRouter?.let {
            val device = CastDevice.getFromBundle(route.extras)
            it.routes.firstOrNull { info -> info.id == route.id } ?: it.routes.firstOrNull { candidate ->
                val candidateDevice = CastDevice.getFromBundle(candidate.extras)
                candidateDevice != null && device != null && candidateDevice.deviceId == device.deviceId
            }
        }
    }
}
