/*
 * Provides two zero-argument callbacks chosen by kind: kind 0 returns the state's value cast to a
 * List, or null when no state was given; any other kind flips the Boolean held in the state and
 * returns Unit.
 */
package app.dispatch5;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ListSupplier implements Function0 {
    public final int kind;
    public final MutableState state;

    public ListSupplier(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    State current = this.state;
                    return current != null ? (List) current.getValue() : null;
                }
            default:
                {
                    MutableState toggle = this.state;
                    toggle.setValue(!(Boolean) toggle.getValue());
                    return Unit.INSTANCE;
                }
        }
    }
}
