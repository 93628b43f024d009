/*
 * Returns a value chosen by the kind fixed at construction. Cases 2, 3, 5, 7 and 8 build a new
 * object on each call, case 6 bumps a stored counter and returns Unit, and case 1 returns null.
 * Cases 10 through 19 and the default each return a static factory result from a different class.
 * Any kind outside 0 to 19, including negative values, takes the default branch.
 */
package app.remote.ui;

import runtime.LocalProvider;
import runtime.LocalSpec;

import app.ads2.NativeAdManager;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.app.UpdateHelper;
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment;
import com.chartboost.sdk.impl.db;
import com.chartboost.sdk.impl.o;
import com.chartboost.sdk.impl.qg;
import com.chartboost.sdk.internal.clickthrough.b;
import com.inmobi.media.Ej;
import com.inmobi.media.If;
import com.inmobi.media.K4;
import com.inmobi.media.Ol;
import com.inmobi.media.Sq;
import com.inmobi.media.X3;
import com.inmobi.media.am;

import android.os.HandlerThread;

import java.util.ArrayList;

import config.ConfigProvider;
import config.ConfigValues;

import locals.LocalDefinitions;

import state.IntValueHolder;
import state.LongValueHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/** Provider lambda whose returned value is selected by {@code kind}. */
public final class ServiceFactory implements Function0 {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    LocalSpec local = androidx.compose.foundation.OooO0o_2.OooO00o;
                    return DefaultEntry.INSTANCE;
                }
            case 1:
                {
                    LocalProvider provider = LocalDefinitions.provider;
                    return null;
                }
            case 2:
                // Each call gets its own holder, created with 0.
                return new LongValueHolder(0L);
            case 3:
                return new IntValueHolder(48);
            case 4:
                // This throws ClassCastException if the held value is not a ConfigValues.
                return (ConfigValues) ConfigProvider.lazyValue.getValue();
            case 5:
                // The thread is created but not started; a caller must call start() before using
                // its looper.
                return new HandlerThread("AndroidClient.Pairing");
            case 6:
                {
                    // Reads SP_CANCEL_NUM, which defaults to 0 when absent, and writes it back
                    // plus one; putInt takes the value before the key. The first call stores 1 and
                    // the next stores 2.
                    int count = UpdateHelper.getInstance().prefs.getInt("SP_CANCEL_NUM", 0);
                    UpdateHelper.getInstance().putInt(count + 1, "SP_CANCEL_NUM");
                    return Unit.INSTANCE;
                }
            case 7:
                return new NativeAdManager("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            case 8:
                // A new empty ArrayList is created on each call, so adapters from separate calls
                // start with separate lists.
                return new VideoMiniPlayFragment.VideoListAdapter(R.layout.view_video_list_item,
                        new ArrayList());
            case 9:
                return Unit.INSTANCE;
            case 10:
                return db.OooO00o();
            case 11:
                return o.c();
            case 12:
                return qg.OooO00o();
            case 13:
                return b.a();
            case 14:
                return Ej.A();
            case 15:
                return If.a();
            case 16:
                return K4.a();
            case 17:
                return Ol.f();
            case 18:
                return Sq.a();
            case 19:
                return X3.b();
            default:
                return am.a();
        }
    }
}
