package com.dalvevan.webmirror;

import android.os.StatFs;

import com.chartboost.sdk.impl.e5;
import com.chartboost.sdk.impl.f6;
import com.chartboost.sdk.impl.u7;
import com.chartboost.sdk.internal.Model.openrtb26.Regs;
import com.inmobi.media.If;
import com.inmobi.media.Ld;
import com.inmobi.media.Ol;
import com.inmobi.media.Y5;
import com.inmobi.media.y7;

import diskcache.DiskCacheConfig;
import diskcache.LocalDiskCache;

import kotlin.jvm.functions.Function0;

import java.io.File;

import paths.FileLocations;
import paths.FilePath;

import ranges.RangeUtils;

// Creates a dependency chosen by kind.
public final class WebMirrorDependencyFactory implements Function0 {
    public final int kind;

    public WebMirrorDependencyFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Only case 1 builds an object here. Every other kind returns whatever its factory call
        // gives.
        switch (this.kind) {
            case 0:
                return WebRtcSignalingServer.unitResult();
            case 1: {
                DiskCacheConfig.Builder builder = new DiskCacheConfig.Builder();
                FilePath directory = FileLocations.baseDirectory.resolve("coil3_disk_cache");
                double maxSizePercent = builder.maxSizePercent;
                long maxSize;
                // A percentage of zero or less skips the volume probe and gives a zero-byte cache.
                if (maxSizePercent > 0.0) {
                    // Sizes the cache as a share of the volume, kept within the builder's bounds.
                    try {
                        File file = directory.toFile();
                        // The mkdir result is ignored. If the path is still missing, StatFs throws
                        // and the fallback below applies.
                        file.mkdir();
                        String absolutePath = file.getAbsolutePath();
                        StatFs statFs = new StatFs(absolutePath);
                        long blockCount = statFs.getBlockCountLong();
                        // For example, 0.02 of a 64,000,000,000-byte volume is 1,280,000,000
                        // bytes, then clamped to the range from minSizeBytes to maxSizeBytes.
                        maxSize = RangeUtils.clamp((long) (maxSizePercent * (statFs.getBlockSizeLong() * blockCount)),
                                builder.minSizeBytes, builder.maxSizeBytes);
                    } catch (Exception e) {
                        // Any failure while probing the volume falls back to the minimum size, not
                        // zero.
                        maxSize = builder.minSizeBytes;
                    }
                } else {
                    maxSize = 0L;
                }
                return new LocalDiskCache(maxSize, builder.cleanupContext, builder.fileSystem, directory);
            }
            case 2:
                return e5.b();
            case 3:
                return f6.e();
            case 4:
                return u7.c();
            case 5:
                return Regs.OooO00o();
            case 6:
                return If.c();
            case 7:
                return Ld.a();
            case 8:
                return Ol.k();
            case 9:
                return Y5.C();
            default:
                return y7.e();
        }
    }
}
