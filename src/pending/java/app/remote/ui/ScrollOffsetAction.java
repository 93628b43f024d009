/*
 * Places a measured child inside a scrolling layout, shifting it opposite to the current scroll
 * value along the layout's axis and never past the maximum offset.
 */
package app.remote.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.FlagSink;

public final class ScrollOffsetAction implements Function1 {
    public final androidx.compose.ui.layout.Placeable layoutMeasure;
    public final ScrollLayoutNode layoutState;
    public final int maxOffset;

    public ScrollOffsetAction(ScrollLayoutNode scrollLayoutNode, int i, androidx.compose.ui.layout.Placeable placeable) {
        this.layoutState = scrollLayoutNode;
        this.maxOffset = i;
        this.layoutMeasure = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        androidx.compose.ui.layout.Placeable.PlacementScope scope = (androidx.compose.ui.layout.Placeable.PlacementScope) obj;
        ScrollLayoutNode state = this.layoutState;
        int scroll = ((FlagSink) state.scrollState.valueHolder).getValue();
        // The scroll is clamped to 0..maxOffset before it is negated. With a maximum of 200, a
        // scroll of 250 places the child at -200, and a scroll of -5 places it at 0.
        if (scroll < 0) {
            scroll = 0;
        }
        int i = this.maxOffset;
        int offset = -(scroll > i ? i : scroll);
        z = state.vertical;
        // Only the scrolling axis moves; the other coordinate stays 0.
        int x = z ? 0 : offset;
        int y = !z ? 0 : offset;
        androidx.compose.ui.layout.Placeable state2 = this.layoutMeasure;
        // The scope flag is set only around this single placement call and reset right after it.
        scope.Oooo0O0 = true;
        androidx.compose.ui.layout.Placeable.PlacementScope.OooOo0(scope, state2, x, y);
        Unit unit = Unit.INSTANCE;
        scope.Oooo0O0 = false;
        return unit;
    }
}
