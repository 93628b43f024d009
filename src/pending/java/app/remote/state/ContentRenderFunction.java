package app.remote.state;

import app.callbacks.UnitHolder;
import app.core2.ComposeFlags;

public final class ContentRenderFunction implements Functions.BinaryFunction {
    public final androidx.compose.ui.OooO0o_2 modifier;
    public final int flags;

    public ContentRenderFunction(androidx.compose.ui.OooO0o_2 modifier, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.OooO00o_2 cComposer = (androidx.compose.runtime.OooO00o_2) o;
        ((Integer) o1).getClass();
        // Bit 0 is forced on before normalizing, so flags 4 are passed in as 5.
        int i = ComposeFlags.normalizeFlags(this.flags | 1);
        StackLayout.render(this.modifier, cComposer, i);
        return UnitHolder.Unit;
    }
}
