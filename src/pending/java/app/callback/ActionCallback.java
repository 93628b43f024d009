/*
 * Bundles three unrelated one-argument callbacks in one class. The body is picked by a lambda id
 * fixed at construction, and it reads three untyped captured slots whose meaning depends on that
 * id. Id 0 turns a scroll delta into an offset along the node's axis, applies it through the
 * scroll scale and reports to the coroutine scope when less than the delta was consumed. Id 1
 * launches a toggle job for a device item on the view model's scope, and any other id forwards a
 * view click to the adapter's item-click handler.
 */
package app.callback;

import actions.DeferredAction;

import android.view.View;

import app.coroutines.Builders;
import coroutines.CoroutineScope;
import device.model.DeviceItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import remote.common.ui.BaseBindingRcvAdapter;
import remote.common.ui.BaseBindingViewHolder;
import viewmodel.DeviceViewModel;
import viewmodel.ToggleJob;

public final class ActionCallback implements Function1 {
    public final int lambdaId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * This typed constructor always selects id 0, and the state holder argument is not stored in
     * any field.
     */
    public ActionCallback(ScrollAnimationNode scrollAnimationNode, MutableStateHolder mutableStateHolder, CoroutineScope scope, ScrollScale scrollScale) {
        this.lambdaId = 0;
        this.first = scrollAnimationNode;
        this.second = scope;
        this.third = scrollScale;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                float floatValue = ((Float) obj).floatValue();
                ScrollAnimationNode node = (ScrollAnimationNode) this.first;
                // The sign sets the direction: with positiveDirection false, a delta of 5 is
                // applied as -5, and the consumed amount is multiplied back by the same sign so it
                // compares in the caller's direction.
                float f = node.positiveDirection ? 1.0f : -1.0f;
                float f2 = f * floatValue;
                ScrollAxis axis = node.axis;
                long offset = axis.reverse(axis.toOffset(f2));
                float consumed = axis.toFloat(axis.reverse(((ScrollScale) this.third).applyVelocity(offset))) * f;
                // Absolute values are compared, so partial consumption such as 3 of 5 builds a
                // message naming both numbers and passes it with the captured scope.
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Scroll animation cancelled because scroll was not consumed (");
                    sb.append(consumed);
                    sb.append(" < ");
                    sb.append(floatValue);
                    sb.append(")");
                    androidx.lifecycle.Ooooo00_2.OooO0OO((CoroutineScope) this.second, sb.toString());
                }
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                androidx.fragment.app.OooOOo0_2 fragmentHost = (androidx.fragment.app.OooOOo0_2) this.second;
                DeviceViewModel viewModel = (DeviceViewModel) this.first;
                // The deferred action gets code 4 with the view model and fragment host, and it is
                // handed to the job together with the toggle value and device item.
                DeferredAction action = new DeferredAction(4, viewModel, fragmentHost);
                DeviceItem deviceItem = (DeviceItem) this.third;
                // The job is launched in a scope derived from the view model, and the null and 3
                // arguments are passed unchanged to Builders.launch.
                Builders.launch(androidx.lifecycle.OoooOOO_2.OooO00o(viewModel), null,
                        new ToggleJob(viewModel, booleanValue, action, deviceItem, null), 3);
                return Unit.INSTANCE;
            default:
                return BaseBindingRcvAdapter.invokeItemClick((BaseBindingRcvAdapter) this.first, (BaseBindingViewHolder) this.second, this.third, (View) obj);
        }
    }

    /**
     * Generic constructor used for ids other than the typed one. The argument order is first,
     * second, id, third, which matches how invoke reads the slots.
     */
    public ActionCallback(Object obj, Object obj2, int i, Object obj3) {
        this.lambdaId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
