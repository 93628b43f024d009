/*
 * Composable lambda with two bodies over one captured ComposableLambda. Variant 0, set by the
 * one-argument constructor, invokes that content directly when shouldExecute allows. Variant 1,
 * set by the two-argument constructor, passes it to RemoteControlLayouts.DecorativeSeparator.
 */
package app.remote.ui3;

import app.remote.controls.RemoteControlLayouts;

public final class ButtonGroupLambda2 implements kotlin.jvm.functions.Function2 {
    // Selects which lambda body runs.
    public final int variant;
    public final androidx.compose.runtime.internal.ComposableLambda $content;

    public ButtonGroupLambda2(androidx.compose.runtime.internal.ComposableLambda content) {
        this.variant = 0;
        this.$content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument is unboxed before the switch, so both variants fail on a null or
        // non-Integer value.
        int flags = ((Integer) changedArg).intValue();
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The content receives changed flags 0, so this caller gives it no change
                    // information.
                    this.$content.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) changedArg).getClass();
                androidx.compose.runtime.Composer separatorComposer = (androidx.compose.runtime.Composer) composerArg;
                // These flags come from the constant 7, not from the incoming argument.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                RemoteControlLayouts.DecorativeSeparator(this.$content, separatorComposer, changedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }

    public ButtonGroupLambda2(androidx.compose.runtime.internal.ComposableLambda content, int flags) {
        this.variant = 1;
        this.$content = content;
    }
}
