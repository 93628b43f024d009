/*
 * Dispatches one of two callbacks by mode. Mode 0 applies a boolean to a renderer's toggle state
 * and invalidates its node. Any other mode resolves a label style through the target.
 */
package app.android.factory;

import app.graphics.font.LabelStyle;
import app.graphics.font.NeumorphicBoxKt;
import app.graphics.font.WeightSpec;

import kotlin.jvm.functions.Function1;

import nodes.NodeLookup;
import nodes.SemanticsInvalidator;

public final class ActionInvoker implements Function1 {

    /**
     * Mode 0 needs a ComposableRenderer target and any other mode needs a NeumorphicBoxKt target;
     * with the wrong type, the cast in invoke throws.
     */
    public final int mode;

    public final Object target;

    public ActionInvoker(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ComposableRenderer composableRenderer = (ComposableRenderer) this.target;
                ComposableRenderer.ToggleState toggleState = composableRenderer.toggleState;
                // With no toggle state, nothing is invalidated, and FALSE reports that the value
                // was not applied.
                if (toggleState == null) {
                    return Boolean.FALSE;
                }
                toggleState.update(booleanValue);
                // Measurement, layout and semantics are all invalidated after the update, so the
                // node reflects the new value.
                NodeLookup.requireNode(composableRenderer).invalidateMeasurement();
                NodeLookup.requireNode(composableRenderer).invalidateLayout();
                SemanticsInvalidator.invalidate(composableRenderer);
                return Boolean.TRUE;
            default:
                LabelStyle labelStyle = (LabelStyle) obj;
                WeightSpec weight = labelStyle.weight;
                // Resolves a copy of the request whose first field is cleared.
                LabelStyle strippedStyle = new LabelStyle(null, weight, labelStyle.style, labelStyle.synthesis, labelStyle.cacheKey);
                return ((NeumorphicBoxKt) this.target).resolve(strippedStyle).getValue();
        }
    }
}
