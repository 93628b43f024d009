package app.keypad;

import app.core2.ComposerUtils;
import composable.ActionCallback;
import kotlin.jvm.functions.Function2;

public final class IndexedContent implements Function2 {
    public final androidx.compose.ui.OooO0o_2 modifier;
    public final int index;
    public final ActionCallback style;
    public final int count;
    public final int flags;

    public IndexedContent(androidx.compose.ui.OooO0o_2 modifier, int index,
                          ActionCallback style, int count, int flags) {
        this.modifier = modifier;
        this.index = index;
        this.style = style;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) o;
        ((Number) o2).intValue();
        // count, not flags, feeds the changed mask, with bit 0 set, e.g. count 2 becomes 3. flags
        // is passed separately as the last argument.
        final int changedFlags = ComposerUtils.updateChangedFlags(count | 1);
        final ActionCallback managedContainer = this.style;
        RemoteKeyPadKt.ControlPad(this.modifier, this.index, managedContainer, composer, changedFlags, this.flags);
        return oO00Oo00.OooOoo0_2.OooO00o;
    }
}
