package app.solvaro;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;

public final class AppReviewFlagCallback implements oO00o00.OooOO0o_2 {
    public final oO00o00.OooO00o_2 callback;
    public final boolean flag;

    public AppReviewFlagCallback(oO00o00.OooO00o_2 function0, boolean z) {
        this.flag = z;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean. Null or any other type throws before the A/B review
        // callback runs.
        return AppReviewUtil.runRemoteRateCallbackB(this.flag, this.callback, ((Boolean) obj).booleanValue());
    }
}
