/*
 * Function2 that re-runs StateContent.render with the enabled flag, content and state captured at
 * construction. It uses the Composer passed as its first argument and returns Unit.
 */
package app.compat;


public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {
    public final blocks.ContentBlock content;
    public final boolean enabled;
    public final int changedFlags;
    public final ContentState state;

    public ComposableInvoker(boolean enabled, blocks.ContentBlock content, ContentState state, int changedFlags) {
        this.enabled = enabled;
        this.content = content;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int rawFlags = ((Integer) p2).intValue();
        boolean enabled = this.enabled;
        // The stored changedFlags get their lowest bit set and are normalized by
        // updateChangedFlags; the result becomes render's changed argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        StateContent.render(enabled, this.content, this.state, composer, changed);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return unit;
    }
}
