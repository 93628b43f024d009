/*
 * Streams media to a MediaDataSource consumer from a file that a MediaDownloadTask, built from the
 * given source, is still filling. readAt polls under the task's lock: it seeks into the task's
 * random-access file once the final or temp file has grown past the wanted position, and otherwise
 * waits in 33 ms steps for up to 20 s. getSize waits on the same lock until the task's failTime
 * field is set, then caches that value as the total length. close marks the task paused, which
 * ends the waits in both methods, and removes this source's entry from the shared static map.
 */
package app.media4;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import com.bykv.vk.openvk.kgy.kgy.kgy.rz.OooO0OO_2;
import com.bytedance.sdk.openadsdk.fpz.rz;

import video.cache.MediaDownloadTask;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheMediaDataSource extends MediaDataSource {
    /**
     * Static map shared by all instances; close removes the entry stored under source.xh().
     */
    public static final ConcurrentHashMap<String, CacheMediaDataSource> instances = new ConcurrentHashMap<>();

    public final Context context;

    public final OooO0OO_2 source;

    /**
     * Integer.MIN_VALUE means not yet computed; getSize replaces it with the length, or with -1
     * after a timeout.
     */
    public long size = Integer.MIN_VALUE;

    public final MediaDownloadTask cache;

    public CacheMediaDataSource(Context context, OooO0OO_2 source) {
        super();

        this.context = context;
        this.source = source;

        this.cache = new MediaDownloadTask(source);
    }

    @Override
    public final void close() throws IOException {
        source.dg();

        MediaDownloadTask cache = this.cache;
        if (cache != null) {
            try {
                // paused is set at the end of close, so a second close skips closing the random
                // file again.
                if (!cache.paused) {
                    cache.randomFile.close();
                }

                File tempFile = cache.tempFile;
                if (tempFile != null) {
                    tempFile.setLastModified(System.currentTimeMillis());
                }

                File finalFile = cache.finalFile;
                if (finalFile != null) {
                    finalFile.setLastModified(System.currentTimeMillis());
                }
            } catch (Throwable e) {
                rz.kgy(e, "", "", "", 296);
            }

            // Setting paused is what lets readAt's loop and getSize's wait exit.
            cache.paused = true;
        }

        instances.remove(source.xh());
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        MediaDownloadTask cache = this.cache;

        // Stays -1 when the read is at the end or the task gets paused, which MediaDataSource
        // treats as end of stream.
        int length = -1;

        try {
            // failTime holds the total length, so a read exactly at that position returns -1 at
            // once.
            if (position != cache.failTime) {
                long startTime = 0L;
                int read = 0;

                while (!cache.paused) {
                    synchronized (cache.lock) {
                        // Bytes available are the final file's length if it exists, else the temp
                        // file's; with 4096 bytes on disk, position 5000 waits.
                        if (position < (cache.finalFile.exists() ? cache.finalFile.length() : cache.tempFile.length())) {
                            cache.randomFile.seek(position);
                            read = cache.randomFile.read(buffer, offset, size);
                        } else {
                            // Not downloaded this far yet: wait for more data
                            startTime += 33L;

                            // The wanted position is published to the task during the wait and
                            // reset to -1 afterwards.
                            cache.contentLength = position;
                            cache.lock.wait(33L);
                            cache.contentLength = -1L;
                        }
                    }

                    if (read > 0) {
                        length = read;
                        break;
                    } else if (cache.cacheRequest.kgy() && (cache.errorCode != -100 && (!cache.downloading || cache.failTime == -1L))) {
                        throw new IOException();
                    }

                    // Each wait adds 33, so the 20000 limit is reached after 607 waits (607 × 33 =
                    // 20031).
                    if (startTime >= 20000L) {
                        throw new SocketTimeoutException();
                    }
                }
            }
        } catch (Throwable e) {
            // Non-IO throwables, such as an InterruptedException from wait, become a plain
            // IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }

            throw new IOException();
        }

        return length;
    }

    @Override
    public final long getSize() throws IOException {
        if (size == Integer.MIN_VALUE) {
            Context context = this.context;
            if (context != null) {
                OooO0OO_2 source = this.source;
                String url = source.dg();

                if (!TextUtils.isEmpty(url)) {
                    long size;
                    boolean timedOut = false;

                    MediaDownloadTask cache = this.cache;

                    // A completed file's length is stored in failTime directly, with no waiting.
                    if (cache.finalFile.exists()) {
                        cache.failTime = cache.finalFile.length();
                    } else {
                        // Wait until the download reports a length or is closed
                        size = 0L;
                        synchronized (cache.lock) {
                            while (true) {
                                // Ends once the task sets failTime or close pauses it.
                                if (cache.failTime != Integer.MIN_VALUE || cache.paused) {
                                    break;
                                } else {
                                    // Adds 15 per 5 ms wait, so the limit is passed after 1334
                                    // waits (1334 × 15 = 20010).
                                    size += 15L;

                                    try {
                                        cache.lock.wait(5L);
                                    } catch (InterruptedException e) {
                                        rz.kgy(e, "", "", "", 354);

                                        throw new IOException("");
                                    }

                                    if (size > 20000L) {
                                        timedOut = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Caches -1 on timeout; a wait ended by pause caches failTime as it stands.
                    this.size = timedOut ? -1L : cache.failTime;
                    return this.size;
                }
            }

            // Not cached here, so the next call tries again.
            return -1L;
        } else {
            return size;
        }
    }
}
