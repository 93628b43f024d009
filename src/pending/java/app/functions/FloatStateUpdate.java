/*
 * Writes a new pair of float values into a slider state only when at least one of them differs
 * from the stored pair. It then builds a pending ValueRecord, sets the outer controller's handler
 * to true, clears dragging and marks the state changed; an unchanged pair leaves everything as it
 * was.
 */
package app.functions;

import app.functions2.MutableValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FloatStateUpdate implements Function0 {

    public final Float newValue;
    public final SliderController.SliderState stateHolder;
    public final Float newSecondValue;
    public final ValueSource source;

    public FloatStateUpdate(Float newValue, SliderController.SliderState stateHolder, Float newSecondValue, ValueSource source) {
        this.newValue = newValue;
        this.stateHolder = stateHolder;
        this.newSecondValue = newSecondValue;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        SliderController.SliderState state = this.stateHolder;
        // Example: with a stored pair of 0.2 and 0.8 and a new pair of 0.2 and 0.9, the second
        // value differs, so the update runs.
        if (!this.newValue.equals(state.value) || !this.newSecondValue.equals(state.secondValue)) {
            state.value = this.newValue;
            state.secondValue = this.newSecondValue;
            state.source = this.source;
            // The record is built after source is assigned, so it carries the new source and the
            // new pair.
            state.pending = new ValueRecord<>(state.source, CodecRegistry.boundsCodec, this.newValue, this.newSecondValue, null);
            ((MutableValue) state.outer.handler).setValue(Boolean.TRUE);
            state.dragging = false;
            state.changed = true;
        }
        return Unit.INSTANCE;
    }
}
