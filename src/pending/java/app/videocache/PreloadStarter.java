/*
 * Starts or joins a preload for a config. Under the PreloadRegistry class lock, it reuses the task
 * registered for config.xh() or creates and registers one. It then adds the listener, and the
 * first addListener call on a new task may finish at once or start the download. A null config
 * skips all of this.
 */
package app.videocache;

import android.content.Context;

import app.cache.CacheCleanable;
import app.config.DownloadConfig;
import app.preload.Preloader;

import com.bykv.vk.openvk.kgy.kgy.kgy.rz.OooO0OO_2;

import video.cache.VideoCacheManager;

import java.util.concurrent.ConcurrentHashMap;

public final class PreloadStarter implements Preloader {
    public final void preload(Context context, OooO0OO_2 config,
                        final Preloader.Listener listener) {
        synchronized (PreloadRegistry.class) {
            if (config != null) {
                final ConcurrentHashMap<String, VideoPreloader> tasks = PreloadRegistry.tasks;
                VideoPreloader task = tasks.get(config.xh());
                if (task == null) {
                    task = new VideoPreloader(config);
                    tasks.put(config.xh(), task);
                    config.noq(); config.xh();
                }
                task.addListener(listener);
                config.noq(); config.xh();
            }
        }
        // Runs outside the lock and even when config is null. The cleaner must be a
        // VideoCacheManager, or the cast throws ClassCastException.
        final CacheCleanable mgr = DownloadConfig.cacheCleaner;
        if (mgr != null) ((VideoCacheManager) mgr).cleanup();
    }
}
