/*
 * Restarts the mirror file server kept in M3U8MirrorManager's static fields, choosing a free port
 * and passing the DLNA flag to the new server.
 */
package app.mirror2;

import com.dalvevan.m3u8mirror.M3U8MirrorManager;

import fi.iki.elonen.NanoHTTPD;

import remote.common.utils.DeviceUtils;

/**
 * Stops the running mirror HTTP server, if any, and starts a new one.
 */
public final class MirrorServerRestarter implements Runnable {
    public final boolean dlnaEnabled;

    public MirrorServerRestarter(boolean z) {
        this.dlnaEnabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = this.dlnaEnabled;
        NanoHTTPD nanoHTTPD = M3U8MirrorManager.httpServer;
        if (nanoHTTPD != null) {
            nanoHTTPD.stop();
            M3U8MirrorManager.httpServer = null;
        }
        DeviceUtils initMarker = DeviceUtils.INSTANCE;
        // Passes the stored port to findAvailablePort and stores the returned port back, so the
        // next restart starts from it.
        M3U8MirrorManager.port = DeviceUtils.INSTANCE.findAvailablePort(M3U8MirrorManager.port);
        try {
            M3U8FileServer m3U8FileServer = new M3U8FileServer(M3U8MirrorManager.port);
            m3U8FileServer.dlnaEnabled = z;
            m3U8FileServer.start();
            // The server is published only after start succeeds; on any exception the field stays
            // null, because the old server was already cleared.
            M3U8MirrorManager.httpServer = m3U8FileServer;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
