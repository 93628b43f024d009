/*
 * A no-argument factory whose integer kind, fixed at construction, selects what invoke returns.
 * The choices are a fresh value holder, a wrapped new store, an adapter, a Compose state, results
 * of static calls into other libraries, the Kotlin Unit singleton, or a new fragment for any
 * unmatched kind. invoke keeps no other state, so kinds 0, 1, 4, 8 and the default build a new
 * object on every call.
 */
package app.callbacks;

import app.collections.CollectionHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.marker.Marker;
import app.store.Store;
import app.units.ValueHolder;
import app.wrapper.StoreWrapper;

import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.dalvevan.lg.remote.presentation.common.view.ConfigFragment;
import com.chartboost.sdk.impl.d2;
import com.chartboost.sdk.impl.l6;
import com.chartboost.sdk.internal.Model.openrtb26.StructuredUserAgent;
import com.inmobi.media.If;
import com.inmobi.media.Ti;
import com.inmobi.media.Y5;
import com.inmobi.media.ha;
import com.inmobi.media.im;
import com.inmobi.media.yb;

import remote.common.tester.EventsListPanelFragment;
import remote.market.config.ConfigManager;

public final class ComponentFactory implements Function0 {
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new ValueHolder(0L);
            case 1:
                Store store = new Store();
                return new StoreWrapper(store);
            case 2:
                return AirPlayController.initialState();
            case 3:
                // Kind 3 returns the boxed Integer 2 rather than a built object.
                return 2;
            case 4:
                // The key list is taken from ConfigManager.INSTANCE.getAll() each time this kind
                // is invoked, so every adapter sees the keys present at its own creation.
                return new ConfigFragment.ConfigAdapter(com.dalvevan.lg.remote.R.layout.item_app_info, CollectionHelpers.toImmutableList(ConfigManager.INSTANCE.getAll().keySet()));
            case 5:
                return d2.OooO00o();
            case 6:
                return l6.b();
            case 7:
                return StructuredUserAgent.OooO00o();
            case 8:
                // Starts at false; with structural equality, writing an equal Boolean does not
                // notify readers.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                return If.f();
            case 10:
                return Ti.a();
            case 11:
                return Y5.c();
            case 12:
                return ha.b();
            case 13:
                return im.c();
            case 14:
                return yb.a();
            case 15:
                return Unit.INSTANCE;
            // Any kind below 0 or above 15 lands here.
            default:
                return new EventsListPanelFragment();
        }
    }

    /**
     * The marker is ignored and kind is fixed at 15, so invoke on this instance returns
     * Unit.INSTANCE.
     */
    public ComponentFactory(Marker marker) {
        this.kind = 15;
    }
}
