/*
 * Holds a seconds count and a dismiss callback so
 * MirrorBackoffWaitDialogKtKt.MirrorBackoffWaitDialog can be composed again with them. The changed
 * value given to invoke is read and discarded.
 */
package app.mirror.ui;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

/**
 * Captures the countdown seconds and onDismiss so MirrorBackoffWaitDialog can be called again.
 */
public final class PageIndexLambda implements Function2 {
    public final int totalSeconds;
    public final Function0 onDismiss;

    /**
     * Only totalSeconds and onDismiss are kept; the replay builds its mask from a constant
     * instead.
     */
    public PageIndexLambda(int totalSeconds, int changedFlags, Function0 onDismiss) {
        this.totalSeconds = totalSeconds;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // The constant 1 sets only the low bit, so every replay passes the same adjusted mask.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        MirrorBackoffWaitDialogKtKt.MirrorBackoffWaitDialog(totalSeconds,onDismiss, composerImpl, updated);
        return Unit.INSTANCE;
    }
}
