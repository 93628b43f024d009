/*
 * Recompose callback that calls selectionHandleIcon again with the modifier, focus callback and
 * enabled flag it captured, and returns Unit.
 */
package app.compat;

public final class FocusAction implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onFocusChanged;
    public final boolean enabled;
    /**
     * The change mask from the first call, stored so that each re-run can pass the same mask
     * again.
     */
    public final int focusFlags;

    public FocusAction(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onFocusChanged, boolean enabled, int focusFlags) {
        this.modifier = modifier;
        this.onFocusChanged = onFocusChanged;
        this.enabled = enabled;
        this.focusFlags = focusFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) $composer;
        // OR-ing in 1 sets the low bit of the mask before updateChangedFlags adjusts it for the
        // re-run. For example, focusFlags 6 becomes 7 before the call.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.focusFlags | 1);
        selectionui.SelectionHandleUi.selectionHandleIcon(changedFlags, composer, this.modifier, this.onFocusChanged, this.enabled);
        return kotlin.Unit.INSTANCE;
    }
}
