/*
 * Wraps a one-argument callback as a no-argument action that sends the opposite of a fixed
 * boolean.
 */
package ads.banner;

import kotlin.Unit;

public final class ToggleCallback implements kotlin.jvm.functions.Function0 {
    public final boolean value;
    public final kotlin.jvm.functions.Function1 onToggle;

    public ToggleCallback(kotlin.jvm.functions.Function1 onToggle, boolean value) {
        this.onToggle = onToggle;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // value never changes, so an instance built with true sends false on every invoke.
        this.onToggle.invoke(Boolean.valueOf(!this.value));
        return Unit.INSTANCE;
    }
}
