/*
 * Supplies zero-argument providers chosen by a lambda id: fresh state objects, adapters,
 * fragments, SDK-built objects, a serializer singleton, a disk cache and a service registry.
 * Constructor branches return a new instance on each call. The disk cache branch sizes itself from
 * free filesystem space at call time, and the registry branch builds its provider list on every
 * call.
 */
package app.remote.ui;

import android.os.StatFs;

import cache.DiskCacheSpec;
import cache.LocalDiskCache;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment;
import com.dalvevan.lg.remote.presentation.common.view.LogFragment;
import com.dalvevan.webmirror.WebRtcEngine;
import com.chartboost.sdk.impl.a8;
import com.chartboost.sdk.impl.f6;
import com.chartboost.sdk.impl.od;
import com.chartboost.sdk.impl.re;
import com.chartboost.sdk.internal.Model.openrtb26.Video;
import com.inmobi.media.If;
import com.inmobi.media.P6;

import files.FileStore;
import files.StoragePath;
import holder.ValueHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import listing.ListPosition;
import media.datasource.MediaDataSourceFactory;
import ranges.Ranges;
import remote.common.tester.EventsListPanelFragment;
import runtime.ValueKey;
import sequences.SequenceBuilders;
import sequences.SequenceOps;
import serialization.ValueSerializer;
import services.ServiceProvider;
import services.ServiceRegistry;
import sources.FallbackSourceFactory;
import support.Locals;

public final class ServiceFactory2 implements Function0 {
    public final int lambdaId;

    public ServiceFactory2(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return new ComposeScrollState(0);
            case 1:
                // The key is read and the branch then returns null.
                ValueKey key = Locals.DEFAULT;
                return null;
            case 2:
                return new ValueHolder();
            case 3:
                return WebRtcEngine.getInstance();
            case 4:
                return new LogFragment.LogAdapter(R.layout.item_app_info, new ArrayList());
            case 5:
                return new ListPosition(0);
            case 6:
                DiskCacheSpec.Builder builder = new DiskCacheSpec.Builder();
                StoragePath directory = FileStore.BASE_DIRECTORY.resolve("coil3_disk_cache");
                // If the percentage is positive, the directory is created and the cache size is
                // set to that fraction of total bytes (block size times block count), clamped to
                // the builder's bounds. For example, 2% of 64 GB is about 1.28 GB before clamping.
                double percent = builder.maxSizePercent;
                long maxSize;
                if (percent > 0.0d) {
                    try {
                        File file = directory.toFile();
                        // StatFs needs an existing path, so the directory is created first and the
                        // result of mkdir is ignored.
                        file.mkdir();
                        StatFs statFs = new StatFs(file.getAbsolutePath());
                        long blockCount = statFs.getBlockCountLong();
                        maxSize = Ranges.coerceIn((long) (percent * (statFs.getBlockSizeLong() * blockCount)),
                                builder.minimumMaxSizeBytes, builder.maximumMaxSizeBytes);
                    } catch (Exception e) {
                        // Any failure while measuring, such as StatFs throwing, falls back to the
                        // builder's minimum size.
                        maxSize = builder.minimumMaxSizeBytes;
                    }
                } else {
                    // A percentage of zero or below gives a maximum size of 0.
                    maxSize = 0L;
                }
                return new LocalDiskCache(maxSize, builder.cleanupCoroutineContext, builder.fileSystem, directory);
            case 7:
                Iterator iterator;
                try {
                    // The provider list is fixed, with the media data source factory first and the
                    // fallback second. Errors during construction are rethrown as
                    // ServiceConfigurationError.
                    iterator = Arrays.asList(new ServiceProvider[]{new MediaDataSourceFactory(),
                            new FallbackSourceFactory()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // The registry keeps the list order, so the media factory comes before the
                // fallback.
                return ServiceRegistry.fromList(SequenceOps.toList(SequenceBuilders.asSequence(iterator)));
            case 8:
                return Unit.INSTANCE;
            case 9:
                int stable = MiniPlayView.$stable;
                return new PhotoMiniPlayFragment();
            case 10:
                return Unit.INSTANCE;
            case 11:
                // Ids 11 to 17 delegate to static factory methods of third-party classes.
                return a8.a();
            case 12:
                return f6.l();
            case 13:
                return od.b();
            case 14:
                return re.a();
            case 15:
                return Video.OooO00o();
            case 16:
                return If.h();
            case 17:
                return P6.c();
            case 18:
                return ValueSerializer.INSTANCE;
            default:
                // Ids 19 and above give a new events list panel fragment.
                return new EventsListPanelFragment();
        }
    }
}
