/*
 * Captures an index, a label and a modifier, and replays GuideTextSection.GuideTextRow with them
 * each time Compose invokes it with a composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes GuideTextSection.GuideTextRow with the index, label and modifier captured at
 * construction.
 */
public final class IndexedLabelLambda implements Function2 {

    public final int index;
    public final String label;
    public final Modifier.Companion modifier;

    public IndexedLabelLambda(int index, String label, Modifier.Companion modifier, int flags) {
        this.index = index;
        this.label = label;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is ignored: GuideTextRow always receives
        // updateChangedFlags(7) as its mask and 0 as its final argument, whatever the caller
        // passed.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        GuideTextSection.INSTANCE.GuideTextRow(this.index, this.label, this.modifier, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
