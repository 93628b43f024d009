/*
 * Supplies an object on demand for a Function0 slot, chosen by an int tag fixed at construction.
 * Each invoke call reruns the chosen branch: tags 0, 4 and 5 build new objects every time, tags 1,
 * 2 and 6 hand back static fields, and the other numbered tags call static methods. Any tag
 * outside 0 to 17 yields EmptyValue.INSTANCE.
 */
package app.remote.ui;

import app.compat.CompatHelper;
import app.pager.BasicKeysLayoutDefaults;

import collection.CollectionUtils;

import com.dalvevan.lg.remote.presentation.common.view.ConfigFragment;
import com.dalvevan.webmirror.WebRtcSignalingServer;
import com.chartboost.sdk.impl.e5;
import com.chartboost.sdk.impl.f6;
import com.chartboost.sdk.impl.u7;
import com.chartboost.sdk.internal.Model.openrtb26.Regs;
import com.chartboost.sdk.internal.video.repository.exoplayer.VideoRepositoryDownloadService;
import com.inmobi.media.If;
import com.inmobi.media.Ti;
import com.inmobi.media.Y5;
import com.inmobi.media.ha;
import com.inmobi.media.im;
import com.inmobi.media.yb;

import dispatcher.DefaultDispatcher;
import dispatcher.Dispatcher;
import dispatchers.DispatcherRegistry;
import kotlin.jvm.functions.Function0;
import holder.StateHolder;
import state.SessionState;
import values.EmptyValue;

import java.util.Collection;

import remote.market.config.ConfigManager;

public final class ObjectFactory implements Function0 {
    /**
     * The tag is chosen once in the constructor and never changes, so one instance always yields
     * the same kind of object.
     */
    public final int builder;

    public ObjectFactory(int i2) {
        this.builder = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.builder) {
            case 17:
                return yb.a();
            case 16:
                return im.c();
            case 15:
                return ha.b();
            case 14:
                return Y5.c();
            case 13:
                return Ti.a();
            case 12:
                return If.f();
            case 11:
                return VideoRepositoryDownloadService.a();
            case 10:
                return Regs.OooO00o();
            case 9:
                return u7.c();
            case 8:
                return f6.e();
            case 7:
                return e5.b();
            case 6:
                return BasicKeysLayoutDefaults.zeroSpec;
            // Each call wraps a fresh SessionState, so no two holders share state.
            case 5: {
                SessionState sessionState = new SessionState();
                return new StateHolder(sessionState);
            }
            // The key list is read from ConfigManager at call time, so each new adapter reflects
            // the keys present when it is created.
            case 4:
                return new ConfigFragment.ConfigAdapter(com.dalvevan.lg.remote.R.layout.item_app_info,
                        CollectionUtils.toList((Collection) ConfigManager.INSTANCE.getAll().keySet()));
            case 3:
                return WebRtcSignalingServer.unitInstance();
            case 2:
                return CompatHelper.DEFAULT;
            case 1: {
                // Reading the registry makes sure its class is initialized.
                Dispatcher current = DispatcherRegistry.DEFAULT;
                return DefaultDispatcher.INSTANCE;
            }
            case 0:
                return new DefaultAdapter();
            // Negative tags and tags above 17 land here instead of throwing.
            default:
                return EmptyValue.INSTANCE;
        }
    }
}
