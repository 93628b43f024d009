/*
 * Returns one value chosen by the kind fixed at construction. Some kinds hand back shared
 * instances or defaults. Some build new adapters or a config wrapper. Kind 8 switches on a
 * listener hub, and the remaining kinds pass straight through to static calls. Nothing is cached,
 * so every invoke runs its branch again.
 */
package app.cast.dispatch;

import analytics.Analytics;

import kotlin.Unit;

import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment;
import com.dalvevan.lg.remote.presentation.common.view.LogFragment;
import com.dalvevan.webmirror.WebRtcEngine;
import com.chartboost.sdk.impl.a8;
import com.chartboost.sdk.impl.f6;
import com.chartboost.sdk.impl.od;
import com.chartboost.sdk.impl.re;
import com.chartboost.sdk.internal.Model.openrtb26.Video;
import com.inmobi.media.Ej;
import com.inmobi.media.If;
import com.inmobi.media.O6;
import com.inmobi.media.P6;
import com.inmobi.media.yc;

import config.ConfigSource;
import config.JsonPrimitive;

import coroutines.Dispatchers;

import defaults.RemoteFragmentKt;
import defaults.StateDefaults;

import dispatching.CoroutineDispatcher;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.ListenerHub;

import remote.market.config.ConfigManager;

import snapshot.StateHolder;

import app.functions.ConvertFunction;

/**
 * A Function0 whose result is picked by kind. Each kind that allocates builds a new object per
 * call; any kind above 18 falls through to the default branch.
 */
public final class IntOffset implements Function0 {

    /**
     * Set once in the constructor and never changed, so every call on one instance takes the same
     * branch.
     */
    public final int kind;

    public IntOffset(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    float defaultValue = ScrollDefaults.DEFAULT_VALUE;
                    // Kind 0 always returns TRUE, whatever DEFAULT_VALUE holds.
                    return Boolean.TRUE;
                }
            case 1:
                return WebRtcEngine.getInstance();
            case 2:
                {
                    CoroutineDispatcher dispatcher = Dispatchers.DEFAULT;
                    // The result comes only from Analytics.INSTANCE.create. The read of
                    // Dispatchers.DEFAULT just before it does not feed into that result.
                    return Analytics.INSTANCE.create();
                }
            case 3:
                {
                    StateHolder stateHolder = StateDefaults.INSTANCE;
                    // The StateHolder read above does not feed into the result. The value returned
                    // is always RemoteFragmentKt.DEFAULT.
                    return RemoteFragmentKt.DEFAULT;
                }
            case 4:
                {
                    ConfigManager configManager = ConfigManager.INSTANCE;
                    // Wraps a function reference bound to the ConfigManager singleton's getString,
                    // which takes one String and returns a String. A ConvertFunction of kind 5 is
                    // passed alongside it. Each call builds a new JsonPrimitive, a new reference
                    // and a new converter.
                    return new JsonPrimitive(new ConfigSource.ConstrainedFunctionReference(1, configManager, ConfigManager.class,
                            "getString", "getString(Ljava/lang/String;)Ljava/lang/String;", 0), new ConvertFunction(5));
                }
            case 5:
                // Kinds 5 and 7 each start with a fresh empty list, so two calls never share item
                // lists.
                return new VideoMiniPlayFragment.VideoAdapter(com.dalvevan.lg.remote.R.layout.view_video_list_item,
                        new ArrayList());
            case 6:
                // Kind 6 does nothing and returns Unit.
                return Unit.INSTANCE;
            case 7:
                // Same shape as kind 5, but it uses the app-info item layout and a LogFragment
                // adapter.
                return new LogFragment.AppAdapter(com.dalvevan.lg.remote.R.layout.item_app_info, new ArrayList());
            case 8:
                {
                    CopyOnWriteArrayList<ListenerHub.Listener> listeners = ListenerHub.LISTENERS;
                    // Kind 8 turns the shared static hub on for every holder of LISTENERS.
                    ListenerHub.setEnabled(true);
                    return Unit.INSTANCE;
                }
            case 9:
                return a8.a();
            case 10:
                return f6.l();
            case 11:
                return od.b();
            case 12:
                return re.a();
            case 13:
                return Video.OooO00o();
            case 14:
                return Ej.f();
            case 15:
                return Ej.C();
            case 16:
                return If.g();
            case 17:
                return O6.a();
            case 18:
                return P6.a();
            // Also reached by negative kinds, not only by kinds above 18. For example, kind -1
            // returns yc.a().
            default:
                return yc.a();
        }
    }
}
