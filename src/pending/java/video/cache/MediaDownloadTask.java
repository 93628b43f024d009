/*
 * Downloads one cached media resource into a temporary file and moves it to its final cache file
 * once the download is complete. The constructor builds both paths from the cache request and
 * opens whichever file exists. When the final file is absent, it resumes an HTTP range download
 * from the temp file's current length. startDownload hands the request to a ResponseListener bound
 * to this task. The static methods handleFailResponse and completeDownload are the exits that
 * record an error or rename the finished file, and the status fields such as errorCode and
 * failTime are volatile.
 */
package video.cache;

import dramerex.StringAppender;

import com.bytedance.sdk.component.ahm.kgy.at;
import com.bytedance.sdk.component.ahm.kgy.nu;
import com.bytedance.sdk.component.utils.sx;
import com.bytedance.sdk.openadsdk.fpz.rz;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.ui.support.MeasurementSource;
import config.DownloadConfig;
import network.HttpClients;

public final class MediaDownloadTask {
    public File tempFile;
    public File finalFile;
    public final com.bykv.vk.openvk.kgy.kgy.kgy.rz.OooO0OO_2 cacheRequest;
    public boolean isNewProtocol;

    /**
     * failTime starts at -2147483648, and handleFailResponse sets it to -1; no other value is
     * written in this class.
     */
    public volatile long failTime;
    public final Object lock;
    public long downloadedBytes;
    public volatile long contentLength;
    public volatile int errorCode;
    public volatile boolean paused;
    public volatile boolean downloading;
    public RandomAccessFile randomFile;

    /**
     * Any Throwable while resolving paths, opening the file or starting the download is reported,
     * and dg() is called on the request; if the failure comes before the last step, isNewProtocol
     * stays false.
     */
    public MediaDownloadTask(com.bykv.vk.openvk.kgy.kgy.kgy.rz.OooO0OO_2 cacheRequest) {
        this.failTime = -2147483648L;
        this.lock = new Object();
        this.downloadedBytes = 0L;
        this.errorCode = -100;
        this.paused = false;
        this.downloading = false;
        this.randomFile = null;
        this.cacheRequest = cacheRequest;
        try {
            String url = cacheRequest.ct();
            String md5 = cacheRequest.xh();
            File temp = MeasurementSource.createTempFileIn(url, md5);
            this.tempFile = temp;
            File inFile = MeasurementSource.fileIn(url, md5);
            this.finalFile = inFile;
            // An existing final file is opened read-only and no download starts; otherwise the
            // temp file is opened in "rw" mode, which creates it if it is absent.
            if (inFile.exists()) {
                this.randomFile = new RandomAccessFile(inFile, "r");
            } else {
                this.randomFile = new RandomAccessFile(temp, "rw");
            }
            if (!inFile.exists()) {
                // Resume from the bytes already written to the temp file.
                this.downloadedBytes = temp.length();
                // For example, a temp file already holding 1024 bytes makes the request ask for
                // "bytes=1024-".
                startDownload();
            }
            // Only protocolVersion 2 selects the new protocol, and it is read once here, so later
            // config changes do not affect this task.
            this.isNewProtocol = DownloadConfig.protocolVersion == 2;
        } catch (Throwable th) {
            rz.kgy(th, "", "", "", 94);
            cacheRequest.dg();
        }
    }

    /**
     * The code and message are copied into the request's JSON from rz() only when the request is
     * non-null and kgy() returns true; a null JSON object ends the method with only the log line
     * written.
     */
    public static void handleFailResponse(MediaDownloadTask mediaDownloadTask, int erroCode, String erroMsg) {
        mediaDownloadTask.downloading = false;
        mediaDownloadTask.errorCode = erroCode;
        mediaDownloadTask.failTime = -1L;
        sx.ahm("CSJ_MediaDLPlay", "handleFailResponse: ", Integer.valueOf(erroCode), " ", erroMsg);
        com.bykv.vk.openvk.kgy.kgy.kgy.rz.OooO0OO_2 req = mediaDownloadTask.cacheRequest;
        if (req != null && req.kgy()) {
            JSONObject extra = mediaDownloadTask.cacheRequest.rz();
            if (extra == null) {
                return;
            }
            try {
                extra.put("error_real_code", erroCode);
                extra.put("error_real_msg", erroMsg);
            } catch (Throwable th) {
                rz.kgy(th, "", "", "", 227);
                sx.kgy("CSJ_MediaDLPlay", "handleFailResponse: ", th);
            }
        }
    }

    /**
     * Runs under the task lock, so two completions cannot rename at once. If the final file
     * already exists, nothing is renamed and dg() and xh() are called. Otherwise the temp file is
     * renamed, the old handle is closed and the final file is reopened. A failed rename's
     * IOException and any other Throwable are caught and reported inside the method.
     */
    public static void completeDownload(MediaDownloadTask task) throws IOException {
        synchronized (task.lock) {
            if (task.finalFile.exists()) {
                task.cacheRequest.dg();
                task.cacheRequest.xh();
                return;
            }
            try {
                if (!task.tempFile.renameTo(task.finalFile)) {
                    throw new IOException("Error renaming file " + task.tempFile + " to " + task.finalFile + " for completion!");
                }
                if (task.randomFile != null) {
                    task.randomFile.close();
                }
                // Replaces the handle opened on the temp path with one on the final file in "rw"
                // mode.
                task.randomFile = new RandomAccessFile(task.finalFile, "rw");
                task.cacheRequest.xh();
                task.cacheRequest.dg();
            } catch (Throwable th) {
                rz.kgy(th, "", "", "", 333);
                th.getMessage();
            }
        }
    }

    /**
     * Starts from the shared client's builder, or a new builder named "v_cache" when there is no
     * shared client, and applies the request's fpp(), sx() and gm() values as millisecond
     * timeouts.
     */
    public final void startDownload() {
        nu.kgy client = HttpClients.getSharedClient() != null ? HttpClients.getSharedClient().rz() : new nu.kgy("v_cache");
        com.bykv.vk.openvk.kgy.kgy.kgy.rz.OooO0OO_2 req = cacheRequest;
        client
            .kgy(req.fpp(), TimeUnit.MILLISECONDS)
            .ahm(req.sx(), TimeUnit.MILLISECONDS)
            .rz(req.gm(), TimeUnit.MILLISECONDS);
        nu httpClient = client.kgy();
        req.xh();
        at.kgy requestBuilder = new at.kgy();
        // The RANGE header is "bytes=" followed by downloadedBytes and "-", an open-ended range
        // that asks for everything from that offset; with 0 bytes already held, it asks for the
        // whole resource.
        StringBuilder sb = new StringBuilder("bytes=");
        httpClient.kgy(requestBuilder.kgy("RANGE", StringAppender.appendLong(downloadedBytes, "-", sb)).ahm(req.dg()).kgy()
                .kgy("videoLoadWhenPlaying").kgy(9).ahm()).kgy(new ResponseListener(this));
    }
}
