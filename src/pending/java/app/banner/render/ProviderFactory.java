/*
 * Zero-argument provider whose int, fixed at construction, selects what invoke returns: results of
 * getInstance calls, newly built threads, handlers, fragments or adapters, Unit, null, or results
 * of static calls on imported classes. The switch is evaluated again on every invoke, so ids that
 * construct objects yield a fresh object each time. Ids outside 0 to 18 return Fallbacks.VALUE.
 */
package app.banner.render;

import android.os.Handler;
import android.os.HandlerThread;

import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment;
import com.dalvevan.webmirror.WebRtcEngine;
import com.chartboost.sdk.impl.bl;
import com.chartboost.sdk.impl.i2;
import com.chartboost.sdk.impl.nh;
import com.chartboost.sdk.impl.v6;
import com.inmobi.media.If;
import com.inmobi.media.Ol;
import com.inmobi.media.T9;
import com.inmobi.media.y7;

import java.util.ArrayList;

import app.commands.CommandThread;
import app.defaults.Fallbacks;
import app.devices.DeviceList;
import app.functions2.IndicationFactory;
import app.functions2.IndicationSource;
import app.indication.IndicationDefaults;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Value providers selected by {@link #id}.
 */
public final class ProviderFactory implements Function0 {

    /**
     * Selector for invoke; any value outside 0 to 18, including a negative one, returns the
     * fallback.
     */
    public final int id;

    public ProviderFactory(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        switch (id) {
            case 0: {
                IndicationFactory factory = IndicationHolder.defaultFactory;
                return null;
            }
            case 1:
                return WebRtcEngine.getInstance();
            case 2:
                return AirPlayController.getInstance();
            case 3:
                // The thread is created here but not started, so its looper is unavailable until a
                // caller starts it.
                return new HandlerThread("androidtv_client_command");
            case 4:
                return AppReviewUtil.getInstance();
            case 5:
                // The HandlerThread obtained from CommandThread.handlerThread.getValue() must
                // already be started, because getLooper returns null for a thread that is not
                // alive.
                return new Handler(((HandlerThread) CommandThread.handlerThread.getValue()).getLooper());
            case 6: {
                IndicationSource source = IndicationDefaults.source;
                return null;
            }
            case 7: {
                int state = MiniPlayView.DEFAULT_STATE;
                return new VideoMiniPlayFragment();
            }
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                // Each call creates an adapter with the device item layout and a new empty list,
                // so two adapters never share backing data.
                return new DeviceList.Adapter(com.dalvevan.lg.remote.R.layout.view_device_item, new ArrayList());
            case 11:
                return bl.Y();
            case 12:
                return i2.d();
            case 13:
                return nh.c();
            case 14:
                return v6.a();
            case 15:
                return If.d();
            case 16:
                return Ol.h();
            case 17:
                return T9.c();
            case 18:
                return y7.a();
            default:
                return Fallbacks.VALUE;
        }
    }
}
