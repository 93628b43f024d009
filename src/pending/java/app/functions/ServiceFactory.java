/*
 * A no-argument factory whose caseIndex selects one of 22 results. These are a newly built
 * ComposeRequest, HandlerThread, LogFragment or row adapter, a shared constant, or the return
 * value of a static call into app code, the Chartboost SDK or the InMobi SDK. The ConfigBundle
 * constructor ignores its argument and selects case 20, which returns Unit and has no effect.
 */
package app.functions;

import android.os.HandlerThread;

import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.dalvevan.lg.remote.presentation.common.view.LogFragment;
import com.chartboost.sdk.impl.ab;
import com.chartboost.sdk.impl.n1;
import com.chartboost.sdk.impl.q9;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.impl.u2;
import com.chartboost.sdk.internal.interruption.InterruptionController;
import com.chartboost.sdk.internal.vast.CandidateData;
import com.inmobi.media.Ba;
import com.inmobi.media.G0;
import com.inmobi.media.P6;
import com.inmobi.media.Vj;
import com.inmobi.media.Y5;
import com.inmobi.media.Zg;
import com.inmobi.media.yk;

import remote.common.tester.ui.KeyValueSnapshotDebugDialog;

import app.analytics.ConfigBundle;
import app.providers.Logger;
import app.providers.LoggerProvider;
import app.requests.ComposeRequest;
import app.requests.ComposeSuspension;
import app.ui.DispatchFunction;
import policy.PolicyConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServiceFactory implements Function0 {

    public final int caseIndex;

    public ServiceFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * The bundle argument is not read; index 20 makes invoke return Unit.
     */
    public ServiceFactory(ConfigBundle bundle) {
        this(20);
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                ComposeRequest request = new ComposeRequest(new DispatchFunction(1));
                // The result is built from the request's own function, so the constructor must
                // have set that function before this line runs.
                request.result = ComposeSuspension.Factory.create(request.function);
                return request;
            case 1:
                return InterruptionController.l();
            case 2:
                return (Logger) LoggerProvider.lazyLogger.getValue();
            case 3:
                return PolicyConstants.DEFAULT;
            case 4:
                return AirPlayController.runStopCast();
            case 5:
                // The thread is created but not started; a caller must call start() before its
                // looper exists.
                return new HandlerThread("AndroidClient.Pairing");
            case 6:
                return new LogFragment();
            case 7:
                return ab.a();
            case 8:
                return n1.q();
            case 9:
                return q9.OooO0O0();
            case 10:
                return s1.V();
            case 11:
                return u2.i();
            case 12:
                return CandidateData.OooO00o();
            case 13:
                return Ba.b();
            case 14:
                return G0.a();
            case 15:
                return P6.e();
            case 16:
                return Vj.a();
            case 17:
                return Y5.a();
            case 18:
                return Zg.c();
            case 19:
                return yk.c();
            case 20:
                return Unit.INSTANCE;
            default:
                // Any index above 20 ends up here.
                return new KeyValueSnapshotDebugDialog.KeyValueRowAdapter();
        }
    }
}
