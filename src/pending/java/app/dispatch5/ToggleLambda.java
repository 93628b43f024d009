/*
 * Handles two one-argument callbacks by kind: kind 0 stores a new text value in an observable
 * holder's snapshot state and then passes it to an optional listener; any other kind receives a
 * throwable and removes a pending callback from a main-thread handler.
 */
package app.dispatch5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.SnapshotState;
import app.text.TextValue;
import app.threads.MainThreadHolder;

public final class ToggleLambda implements Function1 {
    public final int kind;
    public final Object holder;
    public final Object callback;

    public ToggleLambda(int kind, Object holder, Object callback) {
        this.kind = kind;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                {
                    TextValue value = (TextValue) p1;
                    ObservableHolder observableHolder = (ObservableHolder) this.holder;
                    // Both holder and listener may be null, and each step is skipped on its own,
                    // so the listener still fires when there is no holder.
                    if (observableHolder != null) {
                        ((SnapshotState) observableHolder.state).setValue(value);
                    }
                    Function1 listener = (Function1) this.callback;
                    if (listener != null) {
                        listener.invoke(value);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The callback is removed whatever the throwable is, including null.
                    Throwable error = (Throwable) p1;
                    ((MainThreadHolder) this.holder).handler.removeCallbacks((com.adjust.sdk.OooO0oo_2) this.callback);
                    return Unit.INSTANCE;
                }
        }
    }
}
