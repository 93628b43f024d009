package app.banner;

import ads.banner.TitledBeatKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes GuideScreen.Content (the built twin ads.banner.TitledBeat: the same title row) with the text, both states, enabled flag and defaults captured at
 * construction; only the composer comes from the call.
 */
public final class StringSlotsLambda implements Function2 {

    public final String text;
    public final Function2 primaryState;
    public final Function2 secondaryState;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public StringSlotsLambda(String text, Function2 primaryState, Function2 secondaryState,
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
        TitledBeatKt.TitledBeat(this.text, this.primaryState, this.secondaryState, this.enabled, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
