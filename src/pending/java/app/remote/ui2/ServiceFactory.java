/*
 * Function0 whose result depends on the index fixed at construction. Each index from 0 to 12
 * returns a value, runs a side effect, or throws; any other index returns EmptyValue.INSTANCE.
 * Cases 5 and 6 build a new object on every call. Cases 8 to 12 return what static accessors on
 * imported classes give back.
 */
package app.remote.ui2;

import android.os.HandlerThread;

import app.ads2.NativeAdManager;
import app.billing.CastListeners;
import app.compose2.EntryOrdering;

import catalog.CatalogEntry;
import catalog.CatalogStore;

import com.dalvevan.webmirror.WebRtcEngine;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.If;
import com.inmobi.media.Ol;
import com.inmobi.media.T9;
import com.inmobi.media.y7;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import recompose.LocalProvider;

public final class ServiceFactory implements kotlin.jvm.functions.Function0
{
    public final int index;

    public ServiceFactory(final int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                // Any index outside 0 to 12, including negatives, lands here.
                return results.EmptyValue.INSTANCE;
            }
            case 12: {
                return InMobiBanner.e();
            }
            case 11: {
                return y7.a();
            }
            case 10: {
                return T9.c();
            }
            case 9: {
                return Ol.h();
            }
            case 8: {
                return If.d();
            }
            case 7: {
                final CopyOnWriteArrayList<CastListeners.Listener> listeners = CastListeners.listeners;
                // Turns CastListeners on and returns Unit rather than a value.
                CastListeners.setActive(true);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                // A new HandlerThread named "Logcat" is created on each call and returned without
                // being started.
                return new HandlerThread("Logcat");
            }
            case 5: {
                // Each call builds a separate NativeAdManager for a fixed ad unit id string.
                return new NativeAdManager("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            }
            case 4: {
                // Index 4 always fails when invoked.
                throw new IllegalStateException("RemoteActions not attached");
            }
            case 3: {
                // Sorts the current catalog entries with EntryOrdering(0), then collects each
                // entry's key in that order; an empty catalog gives an empty list.
                final List sorted = collections.ChannelMapper.sortedWith((Iterable) (List) CatalogStore.entries.getValue(), new EntryOrdering(0));
                final ArrayList list = new ArrayList();
                for (int i = 0, size = sorted.size(); i < size; ++i) {
                    list.add(((CatalogEntry) sorted.get(i)).key());
                }
                return list;
            }
            case 2: {
                return WebRtcEngine.getPeerConnection();
            }
            case 1: {
                // Reading a static field of another class initializes that class if needed; the
                // case then returns FALSE, and case 0 returns TRUE.
                final LocalProvider local = DefaultInterpolator.local;
                return Boolean.FALSE;
            }
            case 0: {
                final LocalProvider local = ComposeHelpers.local;
                return Boolean.TRUE;
            }
        }
    }
}
