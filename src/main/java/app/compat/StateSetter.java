/*
 * Function1 that writes its argument into a Compose MutableState and returns Unit, so it can serve
 * as a setter callback. kind decides how the argument is cast before the write.
 */
package app.compat;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class StateSetter implements Function1 {
    public final int kind;
    public final MutableState holder;

    public StateSetter(MutableState holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        int kind = this.kind;
        MutableState h = this.holder;
        // Kind 0 stores LayoutCoordinates; any other kind stores a Boolean.
        switch (kind) {
            default:
                Boolean result = (Boolean) o;
                // Unboxing throws NullPointerException for a null argument, so in this branch a
                // null never reaches the state.
                result.booleanValue();
                h.setValue(result);
                return Unit.INSTANCE;
            case 0:
                LayoutCoordinates next = (LayoutCoordinates) o;
                h.setValue(next);
                return Unit.INSTANCE;
        }
    }
}
