package app.mirror.ui;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

/**
 * Captures the page index and content so MirrorBackoffWaitDialog can be called again.
 */
public final class PageIndexLambda implements Function2 {
    public final int pageIndex;
    public final Function0 content;

    public PageIndexLambda(int pageIndex, int changedFlags, Function0 content) {
        this.pageIndex = pageIndex;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // This is always updateChangedFlags(1), whatever flags were given at construction, so
        // every instance passes the same converted value.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        MirrorBackoffWaitDialogKtKt.MirrorBackoffWaitDialog(pageIndex,content, composerImpl, updated);
        return Unit.INSTANCE;
    }
}
