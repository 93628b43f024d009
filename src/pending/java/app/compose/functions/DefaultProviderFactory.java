/*
 * Supplies a value chosen by an index fixed at construction, so one class serves as many
 * no-argument factories. Each call of invoke re-runs the chosen branch, so the branches that
 * construct objects return a new one every time. Indexes 0 to 17 have their own branches, and
 * every other index, negatives included, falls to the last one.
 */
package app.compose.functions;

import app.billing.ConfigCache;
import app.dispatch4.RecordMapper;
import app.remote.ui2.Remote;
import app.support.MessageStore;
import android.os.Handler;
import android.os.HandlerThread;
import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.dalvevan.webmirror.WebRtcEngine;
import com.chartboost.sdk.impl.bl;
import com.chartboost.sdk.impl.i2;
import com.chartboost.sdk.impl.nh;
import com.chartboost.sdk.impl.v6;
import com.inmobi.media.If;
import com.inmobi.media.Ol;
import com.inmobi.media.pi;
import com.inmobi.media.y7;
import kotlin.Unit;
import kotlin.KotlinNothingValueException;

public final class DefaultProviderFactory implements kotlin.jvm.functions.Function0 {
    public final int index;

    public DefaultProviderFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new DefaultValueHolder(0);
            case 1:
                return Remote.Empty.INSTANCE;
            case 2:
                // This branch never returns a value: if the call above comes back, the throw ends
                // it.
                androidx.compose.runtime.OooO0OO_2.OooO0Oo("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 3:
                return WebRtcEngine.stopScreenCaptureFromInit();
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return new ConfigCache(new RecordMapper(11));
            case 7:
                return AppReviewUtil.onCustomRateComplete();
            case 8:
                // Builds a new Handler on the looper of the HandlerThread held by MessageStore's
                // delegate, so work posted through it runs on that thread.
                return new Handler(((HandlerThread) MessageStore.handlerThread$delegate.getValue()).getLooper());
            case 9:
                return Boolean.FALSE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                // Cases 11 to 17 and the default return whatever the named static methods return.
                return bl.Y();
            case 12:
                return i2.d();
            case 13:
                return nh.c();
            case 14:
                return v6.a();
            case 15:
                return If.i();
            case 16:
                return Ol.j();
            case 17:
                return pi.c();
            default:
                return y7.c();
        }
    }
}
