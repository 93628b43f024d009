package app.keypad;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class IndexedContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int index;
    public final ComposableLambda style;
    public final int count;
    public final int flags;

    public IndexedContent(androidx.compose.ui.Modifier modifier, int index,
                          ComposableLambda style, int count, int flags) {
        this.modifier = modifier;
        this.index = index;
        this.style = style;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        // count, not flags, feeds the changed mask, with bit 0 set, e.g. count 2 becomes 3. flags
        // is passed separately as the last argument.
        final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(count | 1);
        RemoteKeyPadKt.ControlPad(this.modifier, this.index, (kotlin.jvm.functions.Function3) this.style, composer, changedFlags, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
