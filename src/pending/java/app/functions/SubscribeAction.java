/*
 * On invoke, adds the slider state to its controller's queue, sets the controller's handler to
 * true and returns a LabelStyle that pairs the controller and the state. The ActionScope argument
 * is cast but not used, and each invoke queues the state again.
 */
package app.functions;

import app.functions2.ActionScope;
import app.functions2.MutableValue;

import kotlin.jvm.functions.Function1;

public final class SubscribeAction implements Function1 {

    public final SliderController owner;
    public final SliderController.SliderState observer;

    public SubscribeAction(SliderController owner, SliderController.SliderState observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object p) {
        ActionScope actionScope = (ActionScope) p;
        SliderController sliderController = this.owner;
        sliderController.queue.enqueue(this.observer);
        ((MutableValue) sliderController.handler).setValue(Boolean.TRUE);
        SliderController sliderController1 = this.owner;
        SliderController.SliderState sliderState = this.observer;
        return new LabelStyle(sliderController1, sliderState);
    }
}
