/*
 * Forwards a received Boolean, together with the stored flag and follow-up callback, to
 * AppReviewUtil.onRemote3RateComplete and returns Unit; the argument must be a non-null Boolean or
 * the cast or unboxing throws.
 */
package app.solvaro;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;

public final class AppReviewNegativeCallback implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0 callback;
    public final boolean flag;

    public AppReviewNegativeCallback(kotlin.jvm.functions.Function0 function0, boolean z) {
        this.flag = z;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        AppReviewUtil.INSTANCE.onRemote3RateComplete(this.flag, this.callback, ((Boolean) obj).booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}
