/*
 * Supplies one value per index when invoked with no arguments. The index fixed at construction
 * decides whether a fresh object is built, an existing one is fetched through a static call, or a
 * constant is returned. Indexes 0 to 23 have their own branches. No state is kept between calls,
 * so branches that construct objects return a new instance each time.
 */
package app.remote.ui2;

import dramerex.o0000O0_2;

import android.os.Handler;
import android.os.Looper;

import app.ads2.BannerPlacement;
import app.ads2.BannerTracker;
import app.provider.ProviderOwner;

import collections.ChannelMapper;
import collections.CollectionUtils2;
import collections.EntryList;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment;
import com.dalvevan.lg.remote.presentation.common.view.LogFragment;
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController;
import com.chartboost.sdk.impl.he;
import com.chartboost.sdk.impl.l0;
import com.chartboost.sdk.impl.n1;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.impl.u2;
import com.inmobi.media.Ba;
import com.inmobi.media.G0;
import com.inmobi.media.P6;
import com.inmobi.media.Vj;
import com.inmobi.media.Y5;
import com.inmobi.media.Zg;
import com.inmobi.media.yk;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import locals.LocalDefinitions;

import media.datasource.MediaDataSourceProvider;
import media.provider.DataSourceProvider;
import media.provider.DataSourceProviders;

import recompose.LocalDefinition;

import remote.command.buffer.SharedBuffer;

import sequence.SequenceBuilders;
import sequence.SequenceOps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ProviderFactory implements Function0 {

        /**
         * Chooses the branch in invoke and never changes after construction.
         */
        public final int index;

        public ProviderFactory(int index) {
            this.index = index;
        }

        @Override
        public final Object invoke() {
            switch (index) {
                case 0:
                    // Each call yields a new ContentTheme built from the eight
                    // ContentThemeDefaults values, in order from first to eighth.
                    return new ContentTheme(
                            ContentThemeDefaults.first,
                            ContentThemeDefaults.second,
                            ContentThemeDefaults.third,
                            ContentThemeDefaults.fourth,
                            ContentThemeDefaults.fifth,
                            ContentThemeDefaults.sixth,
                            ContentThemeDefaults.seventh,
                            ContentThemeDefaults.eighth
                    );

                // This returns whatever getInstance hands back, unlike case 2, which builds a new
                // LogFragment on every call.
                case 1:
                    return RokuReceiverController.getInstance();

                case 2:
                    return new LogFragment();

                case 3:
                    // Reads the holder so it is initialised; this provider's value is null.
                    LocalDefinition instance = LocalDefinitions.definition;
                    return null;

                case 4:
                    // Service providers listed in place of a ServiceLoader lookup
                    Iterator<DataSourceProvider> iterator;
                    // Any failure while building the provider list is rethrown as
                    // ServiceConfigurationError with the original as its cause. That is the same
                    // error type ServiceLoader raises.
                    try {
                        Iterable<DataSourceProvider> iterable =
                                Arrays.asList(new DataSourceProvider[]{
                                        new MediaDataSourceProvider()
                                });
                        iterator = iterable.iterator();
                    } catch (Throwable t) {
                        throw new ServiceConfigurationError(t.getMessage(), t);
                    }

                    // The iterator is drained through a sequence into a list, and
                    // DataSourceProviders.select receives the collected providers.
                    return DataSourceProviders.select(
                            SequenceOps.toList(
                                    SequenceBuilders.asSequence(iterator)
                            )
                    );

                case 5:
                    return new SharedBuffer();

                case 6:
                    // Returns the boxed Integer 2, since invoke's return type is Object.
                    return 2;

                case 7:
                    // Event names for every banner placement and action
                    EntryList placements = BannerPlacement.ALL;

                    ArrayList<Object> result = new ArrayList<>();

                    for (BannerPlacement placement : (EntryList<BannerPlacement>) placements) {
                        // The seven actions always come in this fixed order, from TriggerAction to
                        // ClickAction. They pass through o0000O0_2.OooOOO before being iterated.
                        Iterable<BannerTracker.BannerAction> actionsInput =
                                (Iterable<BannerTracker.BannerAction>) o0000O0_2.OooOOO(new BannerTracker.BannerAction[]{
                                        BannerTracker.TriggerAction.INSTANCE,
                                        BannerTracker.RequestAction.INSTANCE,
                                        BannerTracker.RequestSuccessAction.INSTANCE,
                                        BannerTracker.RequestFailedAction.INSTANCE,
                                        BannerTracker.RefreshFailedAction.INSTANCE,
                                        BannerTracker.ImpressionAction.INSTANCE,
                                        BannerTracker.ClickAction.INSTANCE
                                });

                        ArrayList<Object> actions = new ArrayList<>();

                        for (BannerTracker.BannerAction action : actionsInput) {
                            int id = BannerTracker.DEFAULT_ID;
                            // One event name is made per action for the current placement. They
                            // are collected in actions, which is then handed with result to
                            // CollectionUtils2.addAll.
                            actions.add(BannerTracker.getEventName(placement, action));
                        }

                        CollectionUtils2.addAll(actions, result);
                    }

                    // The accumulated names are returned through ChannelMapper.toImmutable rather
                    // than as the mutable ArrayList.
                    return ChannelMapper.toImmutable(result);

                case 8:
                    int defaultOffset = MiniPlayView.DEFAULT_OFFSET;
                    // A new VideoMiniPlayFragment is created on every call.
                    return new VideoMiniPlayFragment();

                case 9:
                    return Unit.INSTANCE;

                case 10:
                    // he.d()
                    return he.d();

                // Cases 11 to 15 and 17 to 23 each just return what one static call gives.
                case 11:
                    return l0.s();

                case 12:
                    return n1.m();

                case 13:
                    return s1.W();

                case 14:
                    return s1.S();

                case 15:
                    return u2.j();

                case 16:
                    // Each call creates a new Handler on the main looper, so work posted through
                    // it runs on the main thread.
                    return new Handler(Looper.getMainLooper());

                case 17:
                    return Ba.b();

                case 18:
                    return G0.a();

                case 19:
                    return P6.e();

                case 20:
                    return Vj.a();

                case 21:
                    return Y5.a();

                case 22:
                    return Zg.c();

                case 23:
                    return yk.c();

                // Case 9 and any index outside 0 to 23, such as 24 or -1, return Unit.
                default:
                    return Unit.INSTANCE;
            }
        }

        // Uses an index outside the listed cases, so invoke() yields Unit.
        public ProviderFactory(ProviderOwner owner) {
            this.index = 24;
        }
    }
