/*
 * Passes the argument it is invoked with to the captured ActionHandler's setValue and returns
 * Unit; the id fixed at construction decides how the argument is read.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import matrix.MatrixState;
import app.functions2.ActionHandler;
import text.FontSpec;

public final class StateSetter implements Function1 {
    public final int $renderPassId;
    public final ActionHandler ref;

    public StateSetter(ActionHandler actionHandler, int i) {
        this.$renderPassId = i;
        this.ref = actionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$renderPassId;
        ActionHandler actionHandler = this.ref;
        switch (i) {
            case 0: {
                androidx.compose.foundation.text.modifiers.OooO0O0_2.OooO00o_2 substitution = (androidx.compose.foundation.text.modifiers.OooO0O0_2.OooO00o_2) obj;
                // For id 0 the argument's boolean OooO0OO chooses the FontSpec stored: OooO0O0
                // when true, OooO00o when false.
                FontSpec shown = substitution.OooO0OO ? substitution.OooO0O0 : substitution.OooO00o;
                actionHandler.setValue(shown);
                return Unit.INSTANCE;
            }
            default:
                // Any id other than 0 casts the argument to MatrixState, so an argument of another
                // type throws ClassCastException.
                actionHandler.setValue((MatrixState) obj);
                return Unit.INSTANCE;
        }
    }
}
