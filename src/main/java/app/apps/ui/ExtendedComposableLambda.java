/*
 * Packages one call to AppsScreenKt.AppsScreen as a function of a Composer and a changed value.
 * The constructor captures every screen argument, and invoke later replays the call with the
 * Composer it receives. The incoming changed argument is not read, and the flag bits come from a
 * fixed constant instead.
 */
package app.apps.ui;

import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ExtendedComposableLambda implements Function2 {

    /**
     * Forwarded to AppsScreen as an ordinary argument, not merged into the flags computed in
     * invoke.
     */
    public final int changed;

    public ExtendedComposableLambda(AppsUiState factory,
                                    boolean enabled,
                                    int changed,
                                    Function0 header,
                                    Function0 footer,
                                    Function1 leading,
                                    Function0 trailing,
                                    Function0 action,
                                    Function1 onDismiss,
                                    Function1 onConfirm,
                                    int flags) {
        this.factory = factory;
        this.enabled = enabled;
        this.changed = changed;
        this.header = header;
        this.footer = footer;
        this.leading = leading;
        this.trailing = trailing;
        this.action = action;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    public final AppsUiState factory;
    public final boolean enabled;
    public final Function0 header;
    public final Function0 footer;
    public final Function1 leading;
    public final Function0 trailing;
    public final Function0 action;
    public final Function1 onDismiss;
    public final Function1 onConfirm;

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        final Composer composer = (Composer) rawComposer;
        // This is the same value on every call, because it is derived from the literal 385 rather
        // than from this.changed or rawChanged.
        final int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        AppsScreenKt.AppsScreen(this.factory,
                this.enabled, this.changed, this.header, this.footer, this.leading,
                this.trailing, this.action, this.onDismiss, this.onConfirm,
                composer, flags);

        // The Function2 signature requires an Object result, and Unit.INSTANCE stands for no
        // value.
        return Unit.INSTANCE;
    }

}
