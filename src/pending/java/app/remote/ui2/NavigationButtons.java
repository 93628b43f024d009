/*
 * Composable lambda with two modes chosen by classId. Mode 0 draws a ControlRow whose content is a
 * lambda that wraps a new NavigationButtons in mode 1 with the same inputs. Mode 1 draws HOME and
 * EXIT buttons sized by navState.size. Each button is shown only when its capability flag is set
 * and its key is supported, and each has a press action cached in the composer. HOME uses an
 * ActionDispatcher with selector 1, and EXIT uses an ExitActionHandler in mode 0.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import app.compose.lambda.ComposableLambdaFactory;
import app.functions2.ActionHandler;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.lambda.ActionDispatcher;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui3.ControlPanel;
import com.dalvevan.lg.remote.R;

public final class NavigationButtons implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final RemoteCapabilities remoteState;
    public final RemoteKeyHandler viewModel;
    public final NavState navState;
    public final ActionHandler actions;

    public NavigationButtons(RemoteCapabilities remoteState, RemoteKeyHandler viewModel, NavState navState, ActionHandler actions, int classId) {
        this.classId = classId;
        this.remoteState = remoteState;
        this.viewModel = viewModel;
        this.navState = navState;
        this.actions = actions;
    }

    // classId 0 wraps the buttons in a row, any other value draws the HOME and EXIT buttons
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (classId) {
            case 0: {
                Composer $composer = (Composer) arg0;
                int $changed = (Integer) arg1;
                if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    // The inner NavigationButtons gets classId 1, so the row's content takes the
                    // default branch below; a fresh instance is built each time this branch runs
                    // and is passed to rememberLambda with the key 39568368.
                    ControlPanel.ControlRow(48, 1, $composer,
                            ComposableLambdaFactory.rememberLambda(39568368, new NavigationButtons(this.remoteState, this.viewModel, this.navState, this.actions, 1), $composer));
                } else {
                    $composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) arg0;
                int $changed = (Integer) arg1;
                if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    // Read once, so both buttons receive the same Dp size from a single read of
                    // navState.
                    float size = this.navState.size;
                    // The home flag and supports(RemoteKey.HOME) must both hold; for example, a
                    // device that reports HOME support but has home set to false shows no HOME
                    // button.
                    if (this.remoteState.home && this.remoteState.supports(RemoteKey.HOME)) {
                        $composer.startReplaceGroup(1960318471);
                        // Only viewModel is compared, so a change in actions alone keeps the
                        // previously remembered ActionDispatcher.
                        boolean invalid = $composer.changedInstance(this.viewModel);
                        Object it = $composer.rememberedValue();
                        if (invalid || it == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            it = new ActionDispatcher(1, this.viewModel, this.actions);
                            $composer.updateRememberedValue(it);
                        }
                        ControlPanel.ControlButton("HOME", R.drawable.icon_remote_universal_home, (kotlin.jvm.functions.Function0) it,
                                androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f),
                                new androidx.compose.ui.unit.Dp(size), $composer, 3126, 0);
                        $composer.endReplaceGroup();
                    } else {
                        // An empty group with a distinct key keeps later slots at the same
                        // positions whether or not the HOME button is shown.
                        $composer.startReplaceGroup(1960851826);
                        $composer.endReplaceGroup();
                    }
                    // The EXIT check is independent of the HOME check, so any of the four
                    // combinations can appear, including neither button.
                    if (this.remoteState.exit && this.remoteState.supports(RemoteKey.EXIT)) {
                        $composer.startReplaceGroup(1960957319);
                        boolean invalid = $composer.changedInstance(this.viewModel);
                        Object it = $composer.rememberedValue();
                        if (invalid || it == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // classId 0 selects the branch that dismisses the sheet and then sends
                            // RemoteKey.EXIT.
                            it = new ExitActionHandler(this.viewModel, this.actions, 0);
                            $composer.updateRememberedValue(it);
                        }
                        ControlPanel.ControlButton("EXIT", R.drawable.icon_remote_universal_exit, (kotlin.jvm.functions.Function0) it,
                                androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f),
                                new androidx.compose.ui.unit.Dp(size), $composer, 3126, 0);
                        $composer.endReplaceGroup();
                    } else {
                        $composer.startReplaceGroup(1961490674);
                        $composer.endReplaceGroup();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
