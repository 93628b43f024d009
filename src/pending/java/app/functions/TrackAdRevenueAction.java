/*
 * Holds two actions in one Function0. Case 0 clears a PendingState's active flag, and every other
 * index reports an ad impression. The reporting branch first checks the bundle's player type and
 * its options function. It then sends an Adjust event and a revenue record for one impression, and
 * records the placement. When a layout resolves, it logs a formatted stats event to analytics, the
 * test logger and the service log.
 */
package app.functions;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;

import remote.common.tester.TestEventLogger;
import remote.market.analytics.AnalyticsManager;

import ads.init.EventFormatter;
import ads.init.ListenerRegistry;
import ads.init.AdLayout;
import ads.init.PlayerType;
import app.analytics.AdPlacement;
import app.analytics.ConfigBundle;
import app.firebase.registry.ServiceComponent;
import app.logging.LogOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackAdRevenueAction implements Function0 {

    public final int caseIndex;
    public final Object target;

    public TrackAdRevenueAction(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                ((PendingState) target).active = false;
                return Unit.INSTANCE;
            default:
                ConfigBundle bundle = (ConfigBundle) target;
                PlayerType type = bundle.settings;
                // Example: a null settings skips the registry check, so the options function alone
                // decides; a non-null type must pass isAllowedWhenEnabled before options is
                // invoked.
                if ((type == null || ListenerRegistry.isAllowedWhenEnabled(type)) &&
                        ((Boolean) bundle.options.invoke()).booleanValue()) {
                    Adjust.trackEvent(new AdjustEvent("g4x017"));
                    AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
                    // Each pass through this branch reports exactly one impression.
                    adRevenue.setAdImpressionsCount(1);
                    Adjust.trackAdRevenue(adRevenue);
                    AdPlacement.record(bundle.sourceConfig);
                    AdLayout adFormat = bundle.getResolved();
                    // With no resolved layout, the Adjust calls and the placement record still
                    // happen, but no stats event is logged.
                    if (adFormat != null) {
                        int index = EventFormatter.DEFAULT_INDEX;
                        String event = EventFormatter.format(
                                adFormat, EventFormatter.IconItemKind.STATS);
                        AnalyticsManager.INSTANCE.logEvent(event, null);
                        TestEventLogger logger = TestEventLogger.INSTANCE;
                        logger.log(null, event);
                        // The event is joined with ":null" and logged under the "statstics" tag
                        // with default options.
                        ServiceComponent.logConcat(event, ":null", LogOptions.DEFAULT, "statstics");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
