/*
 * Runs two startup stages in an order that depends on the controller's current phase. An optional
 * transition listener first receives enter and exit actions built from the same two stages, and
 * the handle it returns is passed back inside a PurchaseBlockReason.
 */
package app.ads;

import app.dispatch4.TransitionController;

public final class InitTask implements StartupTask
{
    public final TransitionController.Listener listener;
    public final TransitionController manager;
    public final FirstStage first;
    public final SecondStage second;

    public InitTask(TransitionController.Listener listener, TransitionController manager, FirstStage first, SecondStage second)
    {
        this.listener = listener;
        this.manager = manager;
        this.first = first;
        this.second = second;
    }

    @Override
    public final PurchaseBlockReason init() {
        FirstStage first = this.first;
        SecondStage second = this.second;
        TransitionController.Listener listener = this.listener;
        // Without a listener the handle stays null, and both stages still run.
        TransitionController.Listener.Handle handle = listener != null ? listener.onTransition(new EnterAction(first, second), new ExitAction(first, second)) : null;
        // The order of the two stages depends on the current phase
        if (this.manager.state.current() == PrecisionType.PreEnter) {
            first.apply();
            second.run();
        } else {
            second.run();
            first.apply();
        }
        // Only the handle is passed on; the other two slots are null.
        return new PurchaseBlockReason(handle, null, null);
    }
}
