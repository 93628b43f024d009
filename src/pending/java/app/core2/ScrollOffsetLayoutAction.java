/*
 * Placement callback that places the measured child shifted against the node's current scroll
 * position, moving it on the y axis when the node is vertical and on the x axis otherwise.
 */
package app.core2;

import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.functions2.ScrollPosition;

public final class ScrollOffsetLayoutAction implements Function1 {
    public final ScrollableLayoutNode node;
    public final int maxScroll;
    public final Placeable placeable;

    public ScrollOffsetLayoutAction(ScrollableLayoutNode node, int maxScroll, Placeable placeable) {
        this.node = node;
        this.maxScroll = maxScroll;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        ScrollableLayoutNode layoutNode = node;
        int scroll = ((ScrollPosition) layoutNode.scrollState.value).getIntValue();
        // A negative scroll value is treated as 0, so content is never shifted forward.
        if (scroll < 0) {
            scroll = 0;
        }
        int max = maxScroll;
        // Shift the content by the scroll offset clamped to [0, max]
        int offset = -(scroll > max ? max : scroll);
        boolean vertical = layoutNode.isVertical;
        int x = vertical ? 0 : offset;
        // Only one axis moves; the other stays at 0.
        int y = !vertical ? 0 : offset;
        Placeable target = placeable;
        // The scope's Oooo00o flag is true only during the OooOo0 placement call and is reset
        // afterwards.
        placementScope.Oooo00o = true;
        Placeable.PlacementScope.OooOo0(placementScope, target, x, y);
        Unit unit = Unit.INSTANCE;
        placementScope.Oooo00o = false;
        return Unit.INSTANCE;
    }
}
