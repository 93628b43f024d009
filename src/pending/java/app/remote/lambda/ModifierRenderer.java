/*
 * Captures one renderPaddedContainer call, with its modifier, action, enabled flag and change
 * flags, so the composition runtime can replay it with a new Composer.
 */
package app.remote.lambda;

import androidx.compose.runtime.Composer;

import app.compose.adapters.ConfigValueProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ModifierRenderer implements Function2 {
    public final Function0 onAction;

    public final int changed;

    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;

    public ModifierRenderer(androidx.compose.ui.Modifier modifier, Function0 function0, boolean z, int i) {
        this.modifier = modifier;
        this.onAction = function0;
        this.enabled = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int argument is ignored; renderPaddedContainer receives the captured flags with
        // their lowest bit set, after updateChangedFlags.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 function0 = this.onAction;
        ConfigValueProvider.renderPaddedContainer(changedFlags, composer, this.modifier, function0, this.enabled);
        return Unit.INSTANCE;
    }
}
