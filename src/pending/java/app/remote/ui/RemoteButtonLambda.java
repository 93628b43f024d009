/*
 * Draws one section of the remote control screen inside Compose, chosen by kind, and passes the
 * captured controller and capabilities into every section. Kinds 0 to 5, 8 and 10 follow one
 * pattern: they ask the composer whether to run, draw the section with fixed flags, or skip the
 * group so earlier output is reused. Kinds 6, 7, 9 and the default ignore the incoming changed
 * value and always call their section with flags from updateChangedFlags(1). Kind 1 is the one
 * branch with its own logic: HOME is always drawn, and a play/pause button is added only when the
 * capabilities report support for it.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.neumorphic.ButtonsKt;
import com.dalvevan.lg.remote.R;
import kotlin.Unit;
import app.remote.ui2.PagerDimens;
import kotlin.jvm.functions.Function0;
import app.remote.ui3.ControlPanel;
import remotecontrol.RemoteController;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;

// Composable content lambda; kind selects which remote control section is drawn.
public final class RemoteButtonLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 to 10 select a case; any other value reaches the default, which draws ButtonPanel like
     * case 5 but always runs.
     */
    public final int kind;
    public final RemoteController controller;
    /**
     * Capability set handed to each section; case 1 also queries it directly.
     */
    public final RemoteCapabilities state;

    /**
     * Takes the controller, then the capabilities, then kind; the four-argument constructor below
     * puts kind last.
     */
    public RemoteButtonLambda(RemoteController remoteController, RemoteCapabilities remoteCapabilities, int kind) {
        this.kind = kind;
        this.controller = remoteController;
        this.state = remoteCapabilities;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // The first argument is false only when the low two bits of changed equal 2, e.g.
                // changed 2 or 6; changed 0, 1 or 3 make it true. When the composer answers false,
                // skipToGroupEnd leaves the previous output in place.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Flags are passed as 0 here, unlike the default branches that compute them.
                    CrownActionsKt.drawCrownHandles(controller, state, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // HOME is drawn before the capability check, so it appears whether or not
                    // play/pause is supported.
                    ControlPanel.LabeledKey(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home, controller, state, null, composer, 438, 32);
                    if (state.supports(RemoteKey.MEDIA_PLAY_PAUSE)) {
                        // Each branch opens a replace group with its own key, so the composer can
                        // tell which branch ran on the previous pass.
                        composer.startReplaceGroup(786376552);
                        boolean controllerChanged = composer.changedInstance(controller);
                        Object rememberedValue = composer.rememberedValue();
                        // A new click action is built only on first composition or when the
                        // controller instance has changed; otherwise the stored one is reused, so
                        // the same handler object is passed on each recomposition.
                        if (controllerChanged || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedValue = new RemoteKeyAction(controller, 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        Modifier modifier = Modifier.OooO00o_2.OooO0O0;
                        // Fraction 1.0 makes the button span the full available width.
                        Modifier filledModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f);
                        // The same value is passed to two consecutive size arguments.
                        float size = 26;
                        ButtonsKt.IndexedClickableItem(R.drawable.icon_remote_universal_play_pause_only, onClick, filledModifier, size, size, true, PagerDimens.ItemWidth, 0.0f, false, composer, 224646, 384);
                        composer.endReplaceGroup();
                    } else {
                        // The unsupported branch still opens and closes an empty group, which
                        // keeps the group structure balanced between the two branches.
                        composer.startReplaceGroup(786827261);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ControlPanel.LabeledKey(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, controller, state, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Unlike HOME, BACK and MUTE, this key passes a width taken from
                    // PagerDimens.ItemWidth instead of null, and 0 instead of 32 as the last
                    // argument.
                    ControlPanel.LabeledKey(RemoteKey.MENU, "MENU", R.drawable.icon_remote_universal_menu, controller, state, new units.DpValue(PagerDimens.ItemWidth), composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ControlPanel.LabeledKey(RemoteKey.MUTE, "MUTE", R.drawable.icon_remote_universal_mute_smaller, controller, state, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ControlPanel.ButtonPanel(controller, state, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                ((Number) changedObject).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionsKt.ActionLabelSection(controller, state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerObject;
                ((Number) changedObject).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionsKt.ActionNestedSection(controller, state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Draws a plain key button with no label, unlike the LabeledKey cases.
                    ControlPanel.KeyButton(RemoteKey.VOLUME_DOWN, R.drawable.icon_remote_universal_volume_down, controller, state, null, composer, 54, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerObject;
                ((Number) changedObject).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ControlPanel.NavigationPanel(controller, state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ControlPanel.KeyButton(RemoteKey.MEDIA_FAST_FORWARD, R.drawable.icon_remote_universal_forward, controller, state, null, composer, 54, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Number) changedObject).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ControlPanel.ButtonPanel(controller, state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The third argument is ignored and kind comes fourth; the fields are set exactly as in the
     * three-argument constructor.
     */
    public RemoteButtonLambda(RemoteController remoteController, RemoteCapabilities remoteCapabilities, int ignored, int kind) {
        this.kind = kind;
        this.controller = remoteController;
        this.state = remoteCapabilities;
    }
}
