package app.dialog;

import kotlin.jvm.functions.Function2;

public final class TimedContent implements Function2 {
    public final long durationMillis;
    public final kotlin.jvm.functions.Function0 content;

    /**
     * flags is accepted but not stored, so it has no effect on the call.
     */
    public TimedContent(long durationMillis, kotlin.jvm.functions.Function0 content, int flags) {
        this.durationMillis = durationMillis;
        this.content = content;
    }

    @Override
    public Object invoke(Object lhs, Object rhs) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) lhs;
        ((Number) rhs).intValue();
        // The incoming mask is dropped after the Number cast; the call always gets the mask
        // derived from 1.
        final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        AirplayBackoffWaitDialogKt.AirplayBackoffWaitDialog(durationMillis, content, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
