/*
 * Adapts a one-argument callback into a no-argument one: invoke passes the stored index, boxed as
 * an Integer, to callback, discards its result and returns Unit.
 */
package app.cast.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexCallbackInvoker implements Function0 {
    public final int index;
    public final Function1 callback;
    public IndexCallbackInvoker(int index, Function1 callback) {
        super();
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
