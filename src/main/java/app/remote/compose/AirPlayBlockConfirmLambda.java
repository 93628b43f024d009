/*
 * Wraps a callback as a Kotlin Function0 that returns Unit. Kind 0 runs the callback directly. Any
 * other kind first records the mirror_airplay_block_confirm event to analytics, the test event
 * logger and the statistics log, then runs the callback.
 */
package app.remote.compose;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.ui4.Logger2;

import remote.common.tester.TestEventLogger;
import remote.market.analytics.AnalyticsManager;

public final class AirPlayBlockConfirmLambda implements Function0 {
    public final int kind;
    public final Function0 action;

    public AirPlayBlockConfirmLambda(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                // Logging comes before the action, so the event is recorded even if the action
                // throws.
                AnalyticsManager.INSTANCE.logEvent("mirror_airplay_block_confirm", null);
                TestEventLogger.INSTANCE.log(null, "mirror_airplay_block_confirm");
                Logger2.INSTANCE.getClass();
                Logger2.log("statstics", "mirror_airplay_block_confirm:null");
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
