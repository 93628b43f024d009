package app.dialog;

import app.core2.ComposerUtils;
import kotlin.jvm.functions.Function2;

public final class TimedContent implements Function2 {
    public final long durationMillis;
    public final oO00o00.OooO00o_2 content;

    /**
     * flags is accepted but not stored, so it has no effect on the call.
     */
    public TimedContent(long durationMillis, oO00o00.OooO00o_2 content, int flags) {
        this.durationMillis = durationMillis;
        this.content = content;
    }

    @Override
    public Object invoke(Object lhs, Object rhs) {
        final androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) lhs;
        ((Number) rhs).intValue();
        // The incoming mask is dropped after the Number cast; the call always gets the mask
        // derived from 1.
        final int changed = ComposerUtils.updateChangedFlags(1);
        AirplayBackoffWaitDialogKt.AirplayBackoffWaitDialog(durationMillis, content, composer, changed);
        return oO00Oo00.OooOoo0_2.OooO00o;
    }
}
