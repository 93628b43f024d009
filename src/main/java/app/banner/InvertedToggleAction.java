/*
 * A click action that reports the opposite of the captured checked state: with checked = true,
 * invoke calls onChange with false.
 */
package app.banner;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class InvertedToggleAction implements Function0 {
    public final Function1 onChange;
    public final boolean checked;

    public InvertedToggleAction(Function1 onChange, boolean checked) {
        this.onChange = onChange;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        // The negated boolean is boxed before it reaches onChange, and whatever onChange returns
        // is dropped in favour of Unit.
        onChange.invoke(!checked);
        return Unit.INSTANCE;
    }
}
