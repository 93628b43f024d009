/*
 * Keeps the handle's layout state, direction, visibility, offset, fraction and modifier from
 * construction, and each invoke casts the composer and replays one selectionHandle call with
 * freshly computed changed flags. The incoming $changed argument is never read.
 */
package app.compat;

/**
 * Composable wrapper that forwards its captured arguments to SelectionHandleUi.selectionHandle.
 */
public final class LayoutPainter implements kotlin.jvm.functions.Function2 {
    public final OffsetProvider layoutState;
    public final boolean isRtl;
    public final text.TextDirection textLayout;
    public final boolean isVisible;
    public final long startOffset;
    public final float fraction;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Used only to derive the changed flags in invoke.
     */
    public final int flags;

    public LayoutPainter(OffsetProvider layoutState, boolean isRtl, text.TextDirection textLayout, boolean isVisible, long startOffset, float fraction, androidx.compose.ui.Modifier modifier, int flags) {
        this.layoutState = layoutState;
        this.isRtl = isRtl;
        this.textLayout = textLayout;
        this.isVisible = isVisible;
        this.startOffset = startOffset;
        this.fraction = fraction;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // A first argument that is not a Composer throws ClassCastException here.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) $composer;
        // The lowest bit is always set on the stored flags before ChangedFlags.update, so the
        // callee never gets the raw stored value.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The stored values go first in constructor order, with the composer and flags last.
        selectionui.SelectionHandleUi.selectionHandle(this.layoutState, this.isRtl, this.textLayout, this.isVisible, this.startOffset, this.fraction, this.modifier, composer, changedFlags);
        // Kotlin's Unit is returned because the Function2 interface needs an Object result.
        return kotlin.Unit.INSTANCE;
    }
}
