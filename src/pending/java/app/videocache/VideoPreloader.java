/*
 * One video preload: it owns a temporary cache file and a final file named from config.xh() inside
 * the directory config.ct(), plus the listeners waiting for the result. addListener drives the
 * work. The first call may copy the file from a sibling directory and finishes at once if the data
 * is already complete. Otherwise it builds a client and a Range request that resumes at the cache
 * file's current length. PreloadDownloadCallback then writes the body and notifies listeners. Once
 * preloading is set, later calls only add listeners.
 */
package app.videocache;

import dramerex.Oooo0_2;

import app.config.DownloadConfig;
import app.network.HttpClientHolder;
import app.preload.Preloader;
import app.ui.support.MeasurementSource;

import com.bykv.vk.openvk.kgy.kgy.kgy.rz.OooO0OO_2;
import com.bytedance.sdk.component.ahm.kgy.at;
import com.bytedance.sdk.component.ahm.kgy.nu;
import com.bytedance.sdk.component.utils.yo;
import com.bytedance.sdk.openadsdk.fpz.rz;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class VideoPreloader {
    public final OooO0OO_2 config;
    /**
     * Set by PreloadRegistry.cancel and read by the download loop between reads; it is volatile so
     * that thread sees the change.
     */
    public volatile boolean cancelled = false;
    public File cacheFile = null, finalFile = null;
    public final ArrayList<Preloader.Listener> listeners = new ArrayList<>();
    /**
     * Set just before the request is built; after that, addListener only appends under the
     * Listener class lock.
     */
    public volatile boolean preloading = false;

    public VideoPreloader(OooO0OO_2 config) {
        this.config = config;
        cacheFile = MeasurementSource.createTempFileIn(config.ct(), config.xh());
        finalFile = MeasurementSource.fileIn(config.ct(), config.xh());
    }

    /**
     * Complete when the final file exists, or when twf() is false and the cache file has reached
     * noq() bytes or a positive uq(). For example, with noq() 500000 and uq() 200000, a
     * 200000-byte cache file counts as complete.
     */
    public boolean isComplete() {
        if (finalFile.exists()) return true;
        final OooO0OO_2 c = config;
        if (!c.twf()) {
            if (cacheFile.length() >= c.noq()) return true;
            if (c.uq() > 0 && cacheFile.length() >= c.uq()) return true;
        }
        return false;
    }

    /**
     * Null is ignored, and an exception from close is caught so callers can go on closing the
     * remaining resources.
     */
    public static void closeQuietly(VideoPreloader vp, Closeable closeable) {
        if (closeable == null) return;
        try { closeable.close(); } catch (Exception e) {
            rz.kgy(e, "", "", "", 265);
        }
    }

    /**
     * A failed renameTo raises an IOException that is caught here, so callers see no failure and
     * the cache file keeps its name.
     */
    public static void renameCacheFile(VideoPreloader vp) {
        final File src = vp.cacheFile, dst = vp.finalFile;
        try {
            if (!src.renameTo(dst)) {
                throw new IOException("Error renaming file " + src + "" + dst
                    + " for completion!");
            }
        } catch (Throwable e) {
            rz.kgy(e, "", "", "", 331);
            e.getMessage();
        }
    }

    /**
     * Iterates under the Listener class lock, the lock addListener takes once preloading is set,
     * and skips null entries.
     */
    public void notifyComplete(OooO0OO_2 k, int i) {
        synchronized (Preloader.Listener.class) {
            for (Preloader.Listener listener : listeners) {
                if (listener != null) listener.onComplete(k, i);
            }
        }
    }

    /**
     * Static form that takes the task explicitly, with the same lock and null skipping as
     * notifyComplete.
     */
    public static void notifyError(VideoPreloader vp, OooO0OO_2 k, int i, String s) {
        synchronized (Preloader.Listener.class) {
            for (Preloader.Listener listener : vp.listeners) {
                if (listener != null) listener.onError(k, i, s);
            }
        }
    }

    public void addListener(Preloader.Listener listener) {
        if (preloading) {
            synchronized (Preloader.Listener.class) { listeners.add(listener); }
            return;
        }
        // Before preloading starts, the listener is added without taking the lock.
        listeners.add(listener);
        // If another directory beside the cache directory already holds
        // this file, copy it instead of downloading it again.
        if (DownloadConfig.copyFromOtherCacheDirs && !isComplete()) {
            try {
                final File cacheParent = new File(config.ct()).getParentFile();
                if (cacheParent != null) {
                    final File[] instanceDirs = cacheParent.listFiles(new DirectoryFilter());
                    if (instanceDirs != null) {
                        final String fileName = config.xh();
                        for (final File dir : instanceDirs) {
                            // The configured directory itself is skipped. The first sibling with a
                            // non-empty file of the same name ends the search, whether or not the
                            // copy succeeded.
                            if (dir.getAbsolutePath().equals(config.ct())) continue;
                            final File otherFile = new File(dir, fileName);
                            if (otherFile.exists() && otherFile.length() > 0) {
                                final File dest = config.ft();
                                final boolean ok = yo.kgy(otherFile,
                                    dest);
                                otherFile.getAbsolutePath(); dest.getAbsolutePath();
                                if (ok) config.uq(true);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                rz.kgy(e, "", "", "", 107);
                e.getMessage();
            }
        }
        // Already complete: set fi(1), report 200 and deregister without any network request.
        if (isComplete()) {
            config.fi(1);
            notifyComplete(config, 200);
            PreloadRegistry.cancel(config);
            return;
        }
        preloading = true;
        config.fi(0);

        final nu.kgy builder;
        // Reuse the shared client's builder when one exists, then apply the config's three
        // millisecond durations.
        if (HttpClientHolder.getClient() != null) {
            builder = HttpClientHolder.getClient().rz();
        } else {
            builder = new nu.kgy("v_preload");
        }
        builder.kgy(config.fpp(), TimeUnit.MILLISECONDS)
            .ahm(config.sx(), TimeUnit.MILLISECONDS)
            .rz(config.gm(), TimeUnit.MILLISECONDS);
        final nu client = builder.kgy();

        final at.kgy requestBuilder =
            new at.kgy();
        // Bytes already cached; the request resumes here and the callback writes from here.
        final long fileLength = cacheFile.length();
        int rangeEnd = config.noq();
        final boolean fullDownload = config.twf();
        final int sizeLimit = config.uq();
        // Request an open-ended range unless a size limit below at() bounds it
        boolean openEnded = true;
        // With no limit, the range ends at noq() unless twf() is true. A limit below at() becomes
        // the end, again unless twf() is true. For example, fileLength 1000, limit 200000, at()
        // 500000 and twf() false give bytes=1000-200000.
        if (sizeLimit > 0) {
            if (sizeLimit < config.at()) {
                openEnded = fullDownload;
                rangeEnd = sizeLimit;
            }
        } else {
            openEnded = fullDownload;
        }
        requestBuilder
            .kgy("videoPreload")
            .kgy(6);
        if (openEnded) {
            requestBuilder.kgy("RANGE", Oooo0_2.OooO00o(fileLength, "bytes=", "-"))
                .ahm(config.dg()).kgy().ahm();
        } else {
            requestBuilder
                .kgy("RANGE", "bytes=" + fileLength + "-" + rangeEnd)
                .ahm(config.dg()).kgy().ahm();
        }
        // The callback gets fileLength, so writes continue where the cached bytes end.
        client.kgy(requestBuilder.ahm())
            .kgy(new PreloadDownloadCallback(this, fileLength));
    }
}
