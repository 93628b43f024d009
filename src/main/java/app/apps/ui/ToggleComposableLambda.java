package app.apps.ui;

import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Replays SearchBar with the captured arguments. The fields are passed in constructor order,
 * followed by the composer and the flags.
 */
public final class ToggleComposableLambda implements Function2 {

    public final int changed;

    public ToggleComposableLambda(String title,
                                  boolean enabled,
                                  boolean visible,
                                  Function1 leading,
                                  Function0 onClick,
                                  Function0 onDismiss,
                                  Function0 onConfirm,
                                  int changed) {
        this.title = title;
        this.enabled = enabled;
        this.visible = visible;
        this.leading = leading;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    public final Function0 onConfirm;
    public final String title;
    public final boolean enabled;
    public final boolean visible;
    public final Function1 leading;
    public final Function0 onClick;
    public final Function0 onDismiss;

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        final Composer composer = (Composer) rawComposer;
        // rawChanged is not read. Bit 0 of the stored changed value is forced on before
        // conversion, so a stored 4 becomes 5.
        final int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppsScreenKt.SearchBar(this.title,
                this.enabled, this.visible, this.leading, this.onClick, this.onDismiss,
                this.onConfirm, composer,
                flags);

        return Unit.INSTANCE;
    }

}
