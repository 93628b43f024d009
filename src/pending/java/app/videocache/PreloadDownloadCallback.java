/*
 * Handles the result of a preload HTTP request and streams the response body into the task's cache
 * file, starting at the byte offset already on disk. Both callback paths end by removing the task
 * from PreloadRegistry, which also marks it cancelled. Errors, cancellation and completion reach
 * the task's listeners under the Listener class lock. When config.twf() is true and the file ends
 * at the expected length, the cache file is renamed to the final file.
 */
package app.videocache;

import app.config.DownloadConfig;
import app.preload.Preloader;

import com.bytedance.sdk.component.ahm.kgy.ahm_2;
import com.bytedance.sdk.component.ahm.kgy.kus;
import com.bytedance.sdk.component.ahm.kgy.rz;
import com.bytedance.sdk.component.ahm.kgy.vs;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class PreloadDownloadCallback implements rz {
    public final VideoPreloader task;
    /**
     * Length of the cache file when the request was built; the Range header starts here and writes
     * begin here.
     */
    public final long offset;

    public PreloadDownloadCallback(VideoPreloader task, long offset) {
        this.task = task;
        this.offset = offset;
    }

    /**
     * On request failure, listeners get code 601 with the exception message, and then the task is
     * deregistered.
     */
    @Override
    public void kgy(ahm_2 call, IOException e) {
        VideoPreloader.notifyError(task, task.config, 601, e.getMessage());
        PreloadRegistry.cancel(task.config);
    }

    @Override
    public void kgy(ahm_2 call, kus response) throws IOException {
        InputStream is = null;
        RandomAccessFile file = null;
        long contentLength = 0;
        vs responseBody = null;
        try {
            // A null response is reported as 601 without reading anything, and the finally block
            // still closes and deregisters.
            if (response == null) {
                VideoPreloader.notifyError(task, task.config, 601, "Network link failed.");
                return;
            }
            final boolean successful = response.uq();
            // Unsuccessful responses are reported with values taken from the response, and nothing
            // is written.
            if (!successful) {
                VideoPreloader.notifyError(task, task.config, response.rz(), response.ct());
                return;
            }
            responseBody = response.noq();
            is = null;
            responseBody = response.noq();
            if (successful && responseBody != null) {
                // The loop treats contentLength minus offset as the byte count to expect. For
                // example, offset 4096 plus a body value of 10000 gives 14096, which is later
                // compared with the cache file's length.
                contentLength = offset + responseBody.kgy();
                is = responseBody.rz();
            }
            file = null;
            if (is == null) {
                VideoPreloader.notifyError(task, task.config, response.rz(), response.ct());
                return;
            }
            // Mode "rw" creates or opens the file without truncating it, so bytes before offset
            // from earlier runs are kept.
            file = new RandomAccessFile(task.cacheFile, "rw");
            final int bufferSize = DownloadConfig.preloadBufferSize;
            byte[] buffer = new byte[bufferSize];
            int len, bufLen = 0;
            long total = 0;
            long mOffset = offset;
            // Each read appends after bufLen, so data accumulates in the buffer until a flush.
            while ((len = is.read(buffer, bufLen, bufferSize - bufLen)) != -1) {
                // Cancellation is checked after every read, and bytes already written stay on
                // disk.
                if (task.cancelled) {
                    final int code = response.rz();
                    synchronized (Preloader.Listener.class) {
                        for (Preloader.Listener listener : task.listeners) {
                            if (listener != null) {
                                listener.onCancel(task.config, code);
                            }
                        }
                    }
                    return;
                }
                bufLen += len;
                total += len;
                // A flush happens only when the total read is a multiple of bufferSize or equals
                // the expected count. With full 8192-byte reads and 20000 expected, flushes happen
                // at 8192, 16384 and 20000.
                if (total % bufferSize != 0 && total != contentLength - offset) {
                    continue;
                }
                final int off = Long.valueOf(mOffset).intValue();
                task.config.xh();
                try {
                    file.seek(off);
                    file.write(buffer, 0, bufLen);
                } catch (Throwable e) {
                    // A failed write does not stop the loop; mOffset still advances past those
                    // bytes.
                    com.bytedance.sdk.openadsdk.fpz.rz.kgy(e, "", "", "", 69);
                }
                // mOffset is the next absolute file position, so successive flushes land end to
                // end.
                mOffset += bufLen;
                bufLen = 0;
            }
            // Bytes read after the last write, when the body length was unknown or wrong.
            if (bufLen > 0) {
                file.seek(mOffset);
                file.write(buffer, 0, bufLen);
            }
            // The rename needs twf() to be true and the file on disk to be exactly offset plus the
            // body value.
            if (task.config.twf() && contentLength == task.cacheFile.length()) {
                VideoPreloader.renameCacheFile(task);
            }
            // Listeners get onComplete even when the rename was skipped.
            task.notifyComplete(task.config, response.rz());
        } catch (Throwable e) {
            com.bytedance.sdk.openadsdk.fpz.rz.kgy(e, "", "", "", 244);
            try {
                task.finalFile.delete();
                task.cacheFile.delete();
            } catch (Throwable e2) {
                com.bytedance.sdk.openadsdk.fpz.rz.kgy(e2, "", "", "", 317);
            }
            VideoPreloader.notifyError(task, task.config,
                response != null ? response.rz() : 601, e.getMessage());
        } finally {
            // Runs on every path, including the early returns, so resources are closed and the
            // task is always deregistered.
            VideoPreloader.closeQuietly(task, file);
            VideoPreloader.closeQuietly(task, is);
            VideoPreloader.closeQuietly(task, responseBody);
            VideoPreloader.closeQuietly(task, response);
            task.config.dg();
            task.config.noq();
            PreloadRegistry.cancel(task.config);
        }
    }
}
