/*
 * Draws AirplayBackoffWaitDialog again from the captured deadline and dismiss callback each time
 * it is given a composer. The second argument is read as a number and dropped, and the
 * constructor's flags value is never stored.
 */
package app.dialog;

import kotlin.jvm.functions.Function2;

public final class TimedContent implements Function2 {
    public final long deadline;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public TimedContent(long deadline, kotlin.jvm.functions.Function0 onDismiss, int flags) {
        this.deadline = deadline;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object lhs, Object rhs) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) lhs;
        ((Number) rhs).intValue();
        // The changed mask always comes from the constant 1, whatever the caller passes.
        final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        AirplayBackoffWaitDialogKt.AirplayBackoffWaitDialog(deadline, onDismiss, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
