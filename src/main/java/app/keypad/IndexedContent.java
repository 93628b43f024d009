/*
 * Holds the arguments of one RemoteKeyPadKt.ControlPad call and repeats that call whenever it is
 * invoked with a composer. The incoming int is read and ignored. The stored flags and mask are
 * both kept, because ControlPad takes them as two separate trailing values.
 */
package app.keypad;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class IndexedContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int spacing;
    public final ComposableLambda content;
    public final int flags;
    public final int mask;

    public IndexedContent(androidx.compose.ui.Modifier modifier, int spacing,
                          ComposableLambda content, int flags, int mask) {
        this.modifier = modifier;
        this.spacing = spacing;
        this.content = content;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        // flags, not mask, feeds the changed value, with bit 0 set, e.g. flags 2 becomes 3. mask
        // is passed separately as the last argument.
        final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // ControlPad takes a three-argument function, so the stored ComposableLambda is cast to
        // Function3 at this point.
        RemoteKeyPadKt.ControlPad(this.modifier, this.spacing, (kotlin.jvm.functions.Function3) this.content, composer, changedFlags, this.mask);
        return kotlin.Unit.INSTANCE;
    }
}
