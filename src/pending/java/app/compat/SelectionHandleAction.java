/*
 * Semantics block that publishes a selection handle's info: which end it is, its position from the
 * provider, which side it anchors to, and whether that position is specified.
 */
package app.compat;

public final class SelectionHandleAction implements kotlin.jvm.functions.Function1 {
    /**
     * Supplies the handle position packed into a long with two 32-bit halves.
     */
    public final OffsetProvider clock;
    public final boolean isStartHandle;
    public final boolean isLeftSide;

    public SelectionHandleAction(OffsetProvider clock, boolean isStartHandle, boolean isLeftSide) {
        this.clock = clock;
        this.isStartHandle = isStartHandle;
        this.isLeftSide = isLeftSide;
    }

    @Override
    public final Object invoke(Object $this$semantics) {
        semantics.SemanticsPropertyReceiver receiver = (semantics.SemanticsPropertyReceiver) $this$semantics;
        // The position is read once per run, so the stored value and the specified check always
        // agree. The mask drops the sign bit of each half, so a NaN pair with either sign still
        // counts as unspecified.
        long now = this.clock.provide();
        // The last argument is false only for the packed "unspecified" (NaN, NaN) position.
        receiver.set(SelectionHandleKeys.HANDLE_INFO, new SelectionHandleInfo(this.isStartHandle ? selection.Handle.SelectionStart : selection.Handle.SelectionEnd, now, this.isLeftSide ? SelectionHandleAnchor.Left : SelectionHandleAnchor.Right, (0x7fffffff7fffffffL & now) != 9205357640488583168L));
        return kotlin.Unit.INSTANCE;
    }
}
