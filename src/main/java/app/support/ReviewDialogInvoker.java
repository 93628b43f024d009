package app.support;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReviewDialogInvoker implements Function1 {
    public final boolean flag;
    public final Function0 callback;

    public ReviewDialogInvoker(Function0 callback, boolean flag) {
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Same contract as the flag invoker, but the result goes to the REMOTE_10 rate flow callback.
        AppReviewUtil.INSTANCE.onRemote10RateComplete(this.flag, this.callback, ((Boolean) obj).booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}
