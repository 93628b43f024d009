/*
 * Replays an EmptyPermissionState call for the Compose runtime. invoke casts its first argument to
 * the Composer and only checks that the second is an Integer. It then passes the five stored
 * values with a changed mask derived from flags.
 */
package app.cast.ui;

import cast.stats.CastEventType;

import kotlin.Unit;

/**
 * Captures the EmptyPermissionState arguments, and invoke repeats the call with them.
 */
public final class FlagComposable implements kotlin.jvm.functions.Function2 {
    public final CastEventType mediaType;
    public final boolean showAddButton;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public FlagComposable(
            CastEventType mediaType,
            boolean showAddButton,
            kotlin.jvm.functions.Function0 onClick,
            androidx.compose.ui.Modifier modifier,
            int flags) {
        this.mediaType = mediaType;
        this.showAddButton = showAddButton;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).getClass();
        // Bit 0 is forced on before the stored flags pass through updateChangedFlags, so the
        // replayed call counts as forced rather than unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        MediaBrowseSceneKt.EmptyPermissionState(mediaType, showAddButton, onClick, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
