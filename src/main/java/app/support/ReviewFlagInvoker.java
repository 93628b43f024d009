/*
 * Adapts a boolean result callback into a call to AppReviewUtil.onRemote3RateComplete, passing
 * along the flag and follow-up callback captured at construction.
 */
package app.support;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReviewFlagInvoker implements Function1 {
    public final boolean flag;
    public final Function0 callback;

    public ReviewFlagInvoker(Function0 callback, boolean flag) {
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; any other value fails the cast or the unboxing.
        AppReviewUtil.INSTANCE.onRemote3RateComplete(this.flag, this.callback, ((Boolean) obj).booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}
