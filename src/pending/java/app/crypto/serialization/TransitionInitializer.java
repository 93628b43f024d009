/*
 * Builds the start-up object for an enter/exit transition: it runs the deferred animation, if
 * there is one, with a spec and a segment made from the enter and exit transitions. It then reads
 * both transitions' data in an order that depends on whether the state holder is still before
 * entering, and wraps the animation result.
 */
package app.crypto.serialization;

import app.functions.ArrayFactory;

public final class TransitionInitializer implements Initializer {
    public final ArrayFactory.DeferredAnimation transitionPair;
    public final ArrayFactory stateHolder;
    public final EnterTransition firstHandler;
    public final ExitTransition secondHandler;

    public TransitionInitializer(
            ArrayFactory.DeferredAnimation transitionPair,
            ArrayFactory stateHolder,
            EnterTransition firstHandler,
            ExitTransition secondHandler) {
        this.transitionPair = transitionPair;
        this.stateHolder = stateHolder;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
    }

    @Override
    public final CastLoadRunnable init() {
        EnterTransition first = this.firstHandler;
        ExitTransition second = this.secondHandler;
        ArrayFactory.DeferredAnimation pair = this.transitionPair;
        // A missing deferred animation is allowed and yields null transition data, not an error.
        ArrayFactory.DeferredAnimation.Data transition = pair == null
                ? null
                : pair.animate(new TransitionSpec(first, second), new Segment(first, second));
        // Before entering, the enter data is read first; otherwise the exit data is.
        if (this.stateHolder.transitionState.getCurrentState() == EnterExitState.PreEnter) {
            // The getClass calls only force each data object to be non-null, so a null one throws
            // NullPointerException here.
            first.getData().getClass();
            second.getData().getClass();
        } else {
            second.getData().getClass();
            first.getData().getClass();
        }
        // The result holds only the animation data; its other two slots are always null.
        return new CastLoadRunnable(transition, null, null);
    }
}
