/*
 * Manages the on-disk video cache folders under rootDir and trims them. Each folder path is built
 * on first request, created if missing and stored in a field. cleanup collects one CleanupGroup
 * per folder, along with the temp and final paths of every request held by a data source or
 * preloader. For each group big enough to trim, it sorts the files and deletes those past a cutoff
 * index that are not in that kept set. cleanup is synchronized; the folder getters are not.
 */
package video.cache;

import dramerex.LogMessageFormatter;

import com.bytedance.sdk.openadsdk.fpz.rz;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.videocache.PreloadRegistry;
import app.videocache.VideoPreloader;
import app.media4.CacheMediaDataSource;
import app.ui.support.MeasurementSource;
import cleanup.CacheCleanable;
import cleanup.CleanupGroup;
import config.DownloadConfig;

public final class VideoCacheManager implements CacheCleanable {

    public String splashDir;
    public String rewardFullDir;
    public String defaultDir;
    public String brandDir;
    public String rootDir;

    /**
     * Returns rootDir, the separator and "video_splash", for example "/data/cache/video_splash"
     * for rootDir "/data/cache". mkdirs runs only on the first call, so a folder deleted later is
     * not recreated here.
     */
    public final String getSplashDir() {
        if (this.splashDir == null) {
            this.splashDir = LogMessageFormatter.appendAndBuild(new StringBuilder().append(this.rootDir), File.separator, "video_splash");
            File f = new File(this.splashDir);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        return this.splashDir;
    }

    /**
     * Uses the same lazy pattern as getSplashDir, for the "video_reward_full" folder.
     */
    public final String getRewardFullDir() {
        if (this.rewardFullDir == null) {
            this.rewardFullDir = LogMessageFormatter.appendAndBuild(new StringBuilder().append(this.rootDir), File.separator, "video_reward_full");
            File f = new File(this.rewardFullDir);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        return this.rewardFullDir;
    }

    /**
     * Uses the same lazy pattern as getSplashDir, for the "video_default" folder.
     */
    public final String getDefaultDir() {
        if (this.defaultDir == null) {
            this.defaultDir = LogMessageFormatter.appendAndBuild(new StringBuilder().append(this.rootDir), File.separator, "video_default");
            File f = new File(this.defaultDir);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        return this.defaultDir;
    }

    /**
     * The groups are added in the order reward/full, splash, brand, default. listFiles() returns
     * null for a missing or unreadable folder, and cleanup skips such groups. The brand folder has
     * no getter, so its lazy creation is written inline here.
     */
    public final ArrayList buildCleanupList() {
        ArrayList list = new ArrayList();
        list.add(new CleanupGroup(new File(getRewardFullDir()).listFiles(), DownloadConfig.REWARD_FULL_TYPE));
        list.add(new CleanupGroup(new File(getSplashDir()).listFiles(), DownloadConfig.SPLASH_TYPE));
        if (this.brandDir == null) {
            this.brandDir = LogMessageFormatter.appendAndBuild(new StringBuilder().append(this.rootDir), File.separator, "video_brand");
            File f = new File(this.brandDir);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        list.add(new CleanupGroup(new File(this.brandDir).listFiles(), DownloadConfig.BRAND_TYPE));
        list.add(new CleanupGroup(new File(getDefaultDir()).listFiles(), DownloadConfig.DEFAULT_TYPE));
        return list;
    }

    // Paths of cache files still referenced by active data sources or preloaders.
    public static HashSet collectKeptPaths() {
        HashSet paths = new HashSet();
        // Both the temp and the final path are added for each request, so a file is spared whether
        // its download is still running or has finished; paths shared by several requests are
        // stored once.
        for (CacheMediaDataSource dataSource : CacheMediaDataSource.instances.values()) {
            if (dataSource != null && dataSource.source != null) {
                com.bykv.vk.openvk.kgy.kgy.kgy.rz.OooO0OO_2 req = dataSource.source;
                paths.add(MeasurementSource.createTempFileIn(req.ct(), req.xh()).getAbsolutePath());
                paths.add(MeasurementSource.fileIn(req.ct(), req.xh()).getAbsolutePath());
            }
        }
        for (VideoPreloader preloader : PreloadRegistry.tasks.values()) {
            if (preloader != null && preloader.config != null) {
                com.bykv.vk.openvk.kgy.kgy.kgy.rz.OooO0OO_2 req = preloader.config;
                paths.add(MeasurementSource.createTempFileIn(req.ct(), req.xh()).getAbsolutePath());
                paths.add(MeasurementSource.fileIn(req.ct(), req.xh()).getAbsolutePath());
            }
        }
        return paths;
    }

    // Sorts the files and deletes every one from the given index on that is not in use.
    public static void deleteOldFiles(File[] allFiles, int fileCountToDelete, HashSet paths) {
        try {
            // Nothing is deleted for a negative index, for a null listing, or when no file sits at
            // or after the index, for example 3 files with index 3.
            if (fileCountToDelete < 0) return;
            if (allFiles == null) return;
            if (allFiles.length <= fileCountToDelete) return;

            // Arrays.asList is backed by allFiles, so the sort also reorders the caller's array;
            // the order is whatever FileTimeComparator defines.
            List fileList = Arrays.asList(allFiles);
            Collections.sort(fileList, new FileTimeComparator());

            // With 5 files and index 2, sorted positions 2, 3 and 4 are deleted unless their
            // absolute path is in paths; the result of delete() is not checked.
            for (int i = fileCountToDelete; i < fileList.size(); i++) {
                if (!paths.contains(((File) fileList.get(i)).getAbsolutePath())) {
                    ((File) fileList.get(i)).delete();
                }
            }
        } catch (Throwable th) {
            // Any Throwable, including one from the comparator or from delete, is reported and
            // ends the loop.
            rz.kgy(th, "", "", "", 187);
        }
    }

    public final synchronized void cleanup() {
        Iterable<CleanupGroup> groups = buildCleanupList();
        HashSet kept = null;

        for (CleanupGroup group : groups) {
            // Groups with no listing or with fewer files than keepCount are left alone; a group
            // with exactly keepCount files is still trimmed.
            if (group.files == null || group.files.length < group.keepCount) {
                continue;
            }
            // The kept set is built at most once per run, and not at all when every group is
            // skipped.
            if (kept == null) {
                kept = collectKeptPaths();
            }
            // Files from position keepCount - 2 onward are deleted. For example, keepCount 10 with
            // 12 files removes sorted positions 8 to 11, leaving 8 files plus any kept ones. A
            // keepCount below 2 is clamped to 0, so every file not in the kept set goes.
            int fromIndex = group.keepCount - 2;
            if (fromIndex < 0) {
                fromIndex = 0;
            }
            deleteOldFiles(group.files, fromIndex, kept);
        }
    }
}
