/*
 * Two zero-argument callbacks over a gesture node. Id 0 sends a Cancelled drag event to the node's
 * drag channel when one exists, and any other id returns the node's current state.
 */
package app.callback;

import channels.EventChannel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSource implements Function0 {
    public final int lambdaId;
    public final GestureNode owner;

    public StateSource(GestureNode gestureNode, int i) {
        this.lambdaId = i;
        this.owner = gestureNode;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                EventChannel dragChannel = this.owner.dragChannel;
                // A null channel means nothing receives drag events, so the cancellation is
                // skipped.
                if (dragChannel != null) {
                    dragChannel.trySend(DragStopEvents.Cancelled.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                return this.owner.currentState;
        }
    }
}
