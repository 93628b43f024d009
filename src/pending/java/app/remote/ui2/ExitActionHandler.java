/*
 * Click handler that first dismisses the actions sheet through ActionsSheetKt.dismiss and then
 * acts on the key handler, with classId choosing which action.
 */
package app.remote.ui2;

import app.functions2.ActionHandler;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;

public final class ExitActionHandler implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final RemoteKeyHandler viewModel;
    public final ActionHandler actions;

    public ExitActionHandler(RemoteKeyHandler viewModel, ActionHandler actions, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.actions = actions;
    }

    // classId 0 sends EXIT, any other value raises the volume
    @Override
    public final Object invoke() {
        switch (classId) {
            case 0: {
                // In both branches dismiss runs before the key handler is called, so it has
                // already run even if sendKey or volumeUp then throws.
                ActionsSheetKt.dismiss(actions);
                viewModel.sendKey(RemoteKey.EXIT);
                return kotlin.Unit.INSTANCE;
            }
            default:
                ActionsSheetKt.dismiss(actions);
                viewModel.volumeUp();
                return kotlin.Unit.INSTANCE;
        }
    }
}
