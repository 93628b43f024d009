/*
 * Deferred action whose behavior is picked by an integer verb fixed at construction. For verb 0
 * the payload is a ConfigBundle. If its settings are null or allowed by ListenerRegistry, and its
 * options callback yields true, it tracks an Adjust event. When a layout also resolves, it logs a
 * formatted event name to analytics, the test logger and a statistics log. For any other verb, the
 * payload goes to z3.a.
 */
package app.ads3;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.inmobi.media.Md;
import com.inmobi.media.z3;

import ads.init.AdLayout;
import ads.init.EventFormatter;
import ads.init.ListenerRegistry;
import ads.init.PlayerType;

import app.analytics.ConfigBundle;
import app.firebase.registry.ServiceComponent;

import kotlin.jvm.functions.Function0;

import logging.Logger2;

import remote.common.tester.TestEventLogger;
import remote.market.analytics.AnalyticsManager;

import kotlin.Unit;

public final class AnalyticsAction implements Function0 {
    // 0: track and log the event when allowed; any other value hands the payload to z3.

    public final int verb;
    public final Object payload;

    public AnalyticsAction(int verb, Object payload) {
        this.verb = verb;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.verb) {
            case 0:
                final ConfigBundle recipe = (ConfigBundle) this.payload;
                final PlayerType frequency = recipe.settings;
                final boolean allowed = frequency == null || ListenerRegistry.isAllowedWhenEnabled(frequency);
                // options.invoke() runs only when allowed is true, because && short-circuits. Its
                // result is unboxed, so a null result throws NullPointerException.
                if (allowed && (Boolean) recipe.options.invoke()) {
                    final AdjustEvent event = new AdjustEvent("ywxoaz");
                    Adjust.trackEvent(event);
                    final AdLayout layout = recipe.getResolved();
                    // With no resolved layout, the Adjust event is still tracked, but none of the
                    // three name-based logs are written.
                    if (layout != null) {
                        final int flags = EventFormatter.defaultFlags;
                        final String eventName = ads.init.EventFormatter.format(layout, ads.init.EventFormatter.SpacerItemKind.DEFAULT);
                        final String tag = null;
                        AnalyticsManager.INSTANCE.logEvent(eventName, null);
                        TestEventLogger.INSTANCE.log(tag, eventName);
                        ServiceComponent.logConcat(eventName, ":null", Logger2.DEFAULT, "statstics");
                    }
                }
                return Unit.INSTANCE;
            default:
                // This branch returns z3.a's result, not Unit.
                return z3.a((Md) this.payload);
        }
    }
}
