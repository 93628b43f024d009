/*
 * Holds at most one VideoPreloader per xh() key. cancel removes that entry and sets its cancelled
 * flag, which the download loop checks between reads.
 */
package app.videocache;

import com.bykv.vk.openvk.kgy.kgy.kgy.rz.OooO0OO_2;

import java.util.concurrent.ConcurrentHashMap;

public final class PreloadRegistry {
    public static final ConcurrentHashMap<String, VideoPreloader> tasks = new ConcurrentHashMap<>();

    public static synchronized void cancel(OooO0OO_2 config) {
        final VideoPreloader r = tasks.remove(config.xh());
        if (r != null) r.cancelled = true;
        config.noq(); config.xh();
    }
}
