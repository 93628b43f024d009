package app.remote.ui3;

import app.remote.controls.RemoteControlLayouts;

/**
 * One class with two bodies: the one-argument constructor gives variant 0 and the two-argument one
 * gives variant 1.
 */
public final class ButtonGroupLambda2 implements oO00o000.OooOOOo_2 {
    // Selects which lambda body runs.
    public final int variant;
    public final app.compose.OooO0o_2 $content;

    public ButtonGroupLambda2(app.compose.OooO0o_2 content) {
        this.variant = 0;
        this.$content = content;
    }

    @Override // oO00o000.OooOOOo_2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Unboxed before the switch, so a null second argument throws in both variants.
        int flags = ((Integer) changedArg).intValue();
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) composerArg;
                if (composer.OooOOo(flags & 1, (flags & 3) != 2)) {
                    this.$content.invoke(composer, 0);
                } else {
                    composer.OooOooo();
                }
                return oO00OOoo.OooOoo0_2.OooO00o;
            default:
                ((Integer) changedArg).getClass();
                androidx.compose.runtime.OooO00o_2 separatorComposer = (androidx.compose.runtime.OooO00o_2) composerArg;
                // Variant 1 ignores the incoming flags and always derives them from 7.
                int changedFlags = OooooOo.OooOOo_2.OooO00o(7);
                RemoteControlLayouts.DecorativeSeparator(this.$content, separatorComposer, changedFlags);
                return oO00OOoo.OooOoo0_2.OooO00o;
        }
    }

    /**
     * The int argument is not stored; only its presence selects variant 1.
     */
    public ButtonGroupLambda2(app.compose.OooO0o_2 content, int flags) {
        this.variant = 1;
        this.$content = content;
    }
}
