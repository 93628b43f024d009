/*
 * Zero-argument callback whose kind picks one of two jobs over two stored objects. Kind 0
 * recomputes a shape background node's outline, and any other kind logs an ad event for a slot and
 * placement. The runtime types expected for first and second depend on kind, so a mismatch fails
 * with ClassCastException inside invoke.
 */
package app.core2;

import android.os.Bundle;

import ads.init.AdLayout;
import ads.AdSourceResolver;
import ads.init.EventFormatter;
import adstate.AdSlot;
import bundles.BundleUtils;
import kotlin.jvm.functions.Function0;
import graphics.LayoutMeasurer;
import lang.KeyValue;
import kotlin.Unit;
import logging.Logger2;
import nodes.MeasureScope;
import placement.AdPlacement;
import remote.common.tester.TestEventLogger;
import remote.market.analytics.AnalyticsManager;

public final class MultiAction implements Function0 {
    public final int kind;
    /**
     * For kind 0, first holds a ShapeBackgroundNode and second a MeasureScope; for other kinds
     * they hold an AdSlot and an AdPlacement.
     */
    public final Object first;
    public final Object second;

    public MultiAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object secondValue = second;
        Object firstValue = first;
        switch (kind) {
            case 0:
                {
                    // Rebuild the background outline for the current size and layout direction
                    ShapeBackgroundNode node = (ShapeBackgroundNode) firstValue;
                    LayoutMeasurer shape = node.shape;
                    MeasureScope scope = (MeasureScope) secondValue;
                    // The outline is built from the current canvas size, layout direction and
                    // scope, and it replaces the node's stored outline.
                    node.outline = shape.createOutline(scope.canvasScope.getSize(), scope.getLayoutDirection(), scope);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Report the ad event together with its source
                    AdSlot slot = (AdSlot) firstValue;
                    AdPlacement placement = (AdPlacement) secondValue;
                    AdLayout layout = slot.getLayout();
                    // A slot without a layout logs nothing, but invoke still returns Unit.
                    if (layout != null) {
                        int flags = EventFormatter.flags;
                        String eventName = EventFormatter.format(layout, EventFormatter.NativeEventNames.DEFAULT);
                        KeyValue[] params = new KeyValue[1];
                        String source = AdSourceResolver.resolve(placement);
                        // The bundle carries a single key, source, whose value is resolved from
                        // the placement.
                        params[0] = new KeyValue<>("source", source);
                        Bundle bundle = BundleUtils.bundleOf(params);
                        // The same event name and bundle go to both analytics and the test event
                        // logger.
                        AnalyticsManager.INSTANCE.logEvent(eventName, bundle);
                        TestEventLogger.INSTANCE.logEvent(bundle, eventName);
                        // The debug line joins the event name and the bundle's string form with a
                        // colon.
                        String message = eventName + ":" + bundle;
                        Logger2.d("statstics", message);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
