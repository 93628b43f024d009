package app.banner;

import app.compose.ExpandState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes GuideScreen.Content with the text, both states, enabled flag and defaults captured at
 * construction; only the composer comes from the call.
 */
public final class StringSlotsLambda implements Function2 {

    public final String text;
    public final ExpandState primaryState;
    public final ExpandState secondaryState;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public StringSlotsLambda(String text, ExpandState primaryState, ExpandState secondaryState,
            boolean enabled, int changed, int defaults) {
        this.text = text;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The caller's flags are ignored. Bit 0 is forced on in the captured value, so changed 4
        // becomes 5 before updateChangedFlags.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GuideScreen.Content(this.text, this.primaryState, this.secondaryState, this.enabled, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
