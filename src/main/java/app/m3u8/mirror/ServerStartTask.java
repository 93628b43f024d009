/*
 * Restarts the shared M3U8 HTTP server: any running instance is stopped and cleared, a port is
 * chosen, and a new M3U8FileServer is started and published in M3U8MirrorManager.httpServer. The
 * constructor flag becomes the new server's dlnaEnabled value.
 */
package app.m3u8.mirror;

import com.dalvevan.m3u8mirror.M3U8MirrorManager;

import app.mirror2.M3U8FileServer;

import fi.iki.elonen.NanoHTTPD;

import remote.common.utils.DeviceUtils;

public final class ServerStartTask implements Runnable {
    public final boolean firstRef;

    public ServerStartTask(boolean z) {
        this.firstRef = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = this.firstRef;
        NanoHTTPD hTTPD = M3U8MirrorManager.httpServer;
        if (hTTPD != null) {
            hTTPD.stop();
            M3U8MirrorManager.httpServer = null;
        }
        DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
        // The previously stored port is the argument, and the chosen port overwrites it before the
        // server is built, so later runs start from the last port used.
        M3U8MirrorManager.port = deviceUtils.findAvailablePort(M3U8MirrorManager.port);
        try {
            M3U8FileServer mirrorServer = new M3U8FileServer(M3U8MirrorManager.port);
            mirrorServer.dlnaEnabled = z;
            mirrorServer.start();
            M3U8MirrorManager.httpServer = mirrorServer;
        } catch (Exception e) {
            // A failed start leaves no server registered.
            e.printStackTrace();
        }
    }
}
