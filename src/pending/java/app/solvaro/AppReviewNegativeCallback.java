package app.solvaro;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;

public final class AppReviewNegativeCallback implements oO00o00.OooOO0o_2 {
    public final oO00o00.OooO00o_2 callback;
    public final boolean flag;

    public AppReviewNegativeCallback(oO00o00.OooO00o_2 function0, boolean z) {
        this.flag = z;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean. Null or any other type throws before the review callback
        // runs.
        return AppReviewUtil.runRemoteRateCallbackA(this.flag, this.callback, ((Boolean) obj).booleanValue());
    }
}
