/*
 * With selector 0 it runs the wrapped action and returns Unit; with any other selector it passes
 * the action to d.b and returns that call's result.
 */
package ads.init;

import com.inmobi.media.d;

public final class ConditionalAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 action;
    public final int switching_field;

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                return d.b(this.action);
        }
    }

    public ConditionalAction(int i, kotlin.jvm.functions.Function0 function0) {
        this.switching_field = i;
        this.action = function0;
    }
}
