/*
 * Draws one section of the remote control screen inside Compose, chosen by kind, and passes the
 * captured controller and capabilities into every section. Kinds 1, 3 to 7 and 9 ask the composer
 * whether to run and otherwise skip their group so earlier output is reused. Kinds 0, 2, 8 and the
 * default ignore the incoming changed value and always call their section with flags from
 * updateChangedFlags(1). Some kinds draw the same thing: 1 and 6 both draw the SEARCH key, and 4
 * and 9 both draw ButtonPanel with flags 0.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;

import com.dalvevan.lg.remote.R;
import kotlin.Unit;
import app.remote.ui2.PagerDimens;
import app.remote.ui3.ControlPanel;
import remotecontrol.RemoteController;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;

// Composable content lambda; kind selects which remote control section is drawn.
public final class RemoteSearchButtonsLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 to 9 select a case; any other value reaches the default, which draws SecondaryPanel.
     */
    public final int kind;
    public final RemoteController controller;
    public final RemoteCapabilities state;

    /**
     * Takes the controller, then the capabilities, then kind; the four-argument constructor below
     * puts kind last.
     */
    public RemoteSearchButtonsLambda(RemoteController remoteController, RemoteCapabilities remoteCapabilities, int kind) {
        this.kind = kind;
        this.controller = remoteController;
        this.state = remoteCapabilities;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Number) changedObject).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Unlike the guarded branches, this one always draws the crown handles and passes
                // computed flags rather than 0.
                CrownActionsKt.drawCrownHandles(controller, state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // The first argument is false only when the low two bits of changed equal 2, e.g.
                // changed 2 or 6; otherwise it is true. When the composer answers false,
                // skipToGroupEnd leaves the previous output in place.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ControlPanel.LabeledKey(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search_smaller, controller, state, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Number) changedObject).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionsKt.ActionPairSection(controller, state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // INFO passes a width from PagerDimens.ItemWidth and 0 as the last argument,
                    // where SEARCH passes null and 32.
                    ControlPanel.LabeledKey(RemoteKey.INFO, "INFO", R.drawable.icon_remote_universal_info, controller, state, new units.DpValue(PagerDimens.ItemWidth), composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ControlPanel.ButtonPanel(controller, state, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The row gets 0 and a width from PagerDimens.ItemWidth, followed by flags 0
                    // and 4.
                    ControlPanel.SpacedKeyRow(controller, state, 0, new units.DpValue(PagerDimens.ItemWidth), composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same call, with the same arguments, as case 1.
                    ControlPanel.LabeledKey(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search_smaller, controller, state, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ControlPanel.NavigationPanel(controller, state, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerObject;
                ((Number) changedObject).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionsKt.ActionMenuSection(controller, state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same call, with the same arguments, as case 4.
                    ControlPanel.ButtonPanel(controller, state, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Number) changedObject).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ControlPanel.SecondaryPanel(controller, state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The third argument is ignored and kind comes fourth; the fields are set exactly as in the
     * three-argument constructor.
     */
    public RemoteSearchButtonsLambda(RemoteController remoteController, RemoteCapabilities remoteCapabilities, int ignored, int kind) {
        this.kind = kind;
        this.controller = remoteController;
        this.state = remoteCapabilities;
    }
}
