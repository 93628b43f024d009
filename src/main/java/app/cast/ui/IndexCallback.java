/*
 * Binds a fixed index to a one-argument callback, so calling invoke with no arguments passes that
 * index, boxed as an Integer, to the callback and returns Unit.
 */
package app.cast.ui;

import kotlin.Unit;

public final class IndexCallback implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final kotlin.jvm.functions.Function1 callback;

    public IndexCallback(int index, kotlin.jvm.functions.Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        callback.invoke(Integer.valueOf(index));
        return Unit.INSTANCE;
    }
}
