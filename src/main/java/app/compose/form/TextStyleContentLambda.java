/*
 * Replays text, label and modifier into AppsScreenKt.EmptyMessage with the Composer it is given,
 * together with two stored integers: changed feeds the flags and defaults is passed through
 * unchanged as the last argument.
 */
package app.compose.form;


import app.apps.ui.AppsScreenKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TextStyleContentLambda implements Function2 {
    public final String text;
    public final String label;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;
    /**
     * The constructor takes its arguments in a different order from the fields and from
     * EmptyMessage: the two ints first, then modifier, then the two strings, so callers must
     * follow this order.
     */
    public TextStyleContentLambda(int changed, int defaults, Modifier modifier, String text, String label) {
        super();
        this.text = text;
        this.label = label;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Here the changed field supplies the flags, with bit 0 forced on.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x01);
        String text = this.text;
        String label = this.label;
        Modifier modifier = this.modifier;
        // AppsScreen's EmptyMessage: tips, message, modifier, then the flags and the defaults mask
        // (defaults).
        AppsScreenKt.EmptyMessage(text, label, modifier, composer, i, this.defaults);
        return Unit.INSTANCE;
    }
}
