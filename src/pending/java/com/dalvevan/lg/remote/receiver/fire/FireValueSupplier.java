/*
 * Produces a value on demand for the case picked by the index given at construction. Cases that
 * run only for their side effects return Unit.INSTANCE. Many cases forward to static factories in
 * other packages. The rest build adapters, bump a stored counter, refresh the cast device
 * registry, or assemble service providers and what they provide.
 */
package com.dalvevan.lg.remote.receiver.fire;

import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.dalvevan.lg.remote.app.AppUpdater;
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment;
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity;
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController;
import com.chartboost.sdk.impl.k;
import com.chartboost.sdk.impl.ni;
import com.chartboost.sdk.impl.s1;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Ol;
import com.inmobi.media.P6;
import com.inmobi.media.Qq;
import com.inmobi.media.Y5;
import com.inmobi.media.Zg;
import com.inmobi.media.hi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.concurrent.CopyOnWriteArrayList;

import collection.CollectionUtils3;
import datasource.DefaultServiceProvider;
import factory.ComparatorImpl;
import kotlin.jvm.functions.Function0;
import paywall.CastDeviceRegistry;
import kotlin.Unit;
import sequences.IteratorFactory;
import sequences.IteratorOps;
import services.LazyHolder;
import services.ServiceLoaderUtil;
import services.ServiceProvider;
import app.state.IndexedObject;

public final class FireValueSupplier implements Function0
{
    public final int index;
    
    public FireValueSupplier(final int index) {
        this.index = index;
    }
    
    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                return hi.a();
            }
            case 20: {
                return Zg.a();
            }
            case 19: {
                return Y5.d();
            }
            case 18: {
                return Qq.a();
            }
            case 17: {
                return P6.d();
            }
            case 16: {
                return Ol.b();
            }
            case 15: {
                return InMobiBanner.e();
            }
            case 14: {
                final SubscribeActivity.Launcher launcher = SubscribeActivity.launcher;
                final CopyOnWriteArrayList<CastDeviceRegistry.CastDeviceListener> list = CastDeviceRegistry.listeners;
                // The registry is updated with true, and callers only get Unit back.
                CastDeviceRegistry.update(true);
                return Unit.INSTANCE;
            }
            case 13: {
                return s1.z();
            }
            case 12: {
                return ni.f();
            }
            case 11: {
                return k.a();
            }
            case 10: {
                return Unit.INSTANCE;
            }
            case 9: {
                // Each call builds a new ThumbnailAdapter over an empty list, using the image list
                // item layout.
                return new PhotoMiniPlayFragment.ThumbnailAdapter(com.dalvevan.lg.remote.R.layout.view_image_list_item, new ArrayList());
            }
            case 8: {
                final int defaultIndex = MiniPlayView.defaultIndex;
                return Boolean.FALSE;
            }
            case 7: {
                return Unit.INSTANCE;
            }
            case 6: {
                // SP_CANCEL_NUM is read with 0 as the default and written back one higher. On a
                // first run with nothing stored it becomes 1, and a stored 2 becomes 3.
                final int int1 = AppUpdater.getPreferences().sharedPreferences.getInt("SP_CANCEL_NUM", 0);
                AppUpdater.getPreferences().putInt(int1 + 1, "SP_CANCEL_NUM");
                return Unit.INSTANCE;
            }
            case 5: {
                return AirPlayController.runOnVideoStop();
            }
            case 4: {
                Iterator iterator;
                try {
                    // The provider list is fixed to a single DefaultServiceProvider. Any Throwable
                    // while building its iterator is rethrown as ServiceConfigurationError,
                    // keeping the original message and cause.
                    iterator = Arrays.asList(new ServiceProvider[] { new DefaultServiceProvider() }).iterator();
                }
                catch (final Throwable cause) {
                    throw new ServiceConfigurationError(cause.getMessage(), cause);
                }
                // The iterator is wrapped as a sequence and drained into a list before
                // ServiceLoaderUtil.load receives it.
                return ServiceLoaderUtil.load(IteratorOps.toList(IteratorFactory.asSequence(iterator)));
            }
            case 3: {
                // Providers from LazyHolder are sorted with a fresh ComparatorImpl. provide is
                // then called once per provider in sorted order, so two providers yield a
                // two-element list of their results.
                final List sorted = CollectionUtils3.sortedWith((Iterable)(List)LazyHolder.providers.getValue(), new ComparatorImpl<>());
                final ArrayList list2 = new ArrayList<>();
                for (int size = ((Collection)sorted).size(), i = 0; i < size; ++i) {
                    list2.add(((ServiceProvider)sorted.get(i)).provide());
                }
                return list2;
            }
            case 2: {
                // Each call creates a new IndexedObject starting at 0, so callers never share one
                // through this supplier.
                return new IndexedObject(0);
            }
            case 1: {
                return RokuReceiverController.createSocketThreadPool();
            }
            case 0: {
                return FireReceiverController.onInstallTipsConfirmed();
            }
        }
    }
}
