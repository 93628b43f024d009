/*
 * Draws seven remote control pieces from one Function2 class. Cases 0 and 2 draw labeled icon
 * buttons for HELP and MENU. Case 1 draws a ButtonRow given 4, filled by a remembered
 * KeyRowActionContent. Case 3 draws a plain input icon button, and case 5 the BLUE color key. Case
 * 4 draws ActionsKt.ActionFooter, and any other index draws ControlPanel.ControlPanelContent.
 * Every case passes the same callbacks and navController on. Case 4 and the default redraw whole
 * composables with flags from updateChangedFlags(1), while the rest check shouldExecute first.
 */
package app.remote.ui;

import dramerex.OooO0oo_2;
import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.PagerDimens;
import app.remote.ui3.ControlPanel;
import app.unit.Dp;
import com.dalvevan.lg.remote.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable body for one remote control element; caseIndex selects which one is drawn.
public final class ToolbarButtonsLambda implements Function2 {
    public final int caseIndex;
    public final RemoteKeyHandler callbacks;
    public final RemoteCapabilities navController;

    /**
     * caseIndex is stored as given and is not range-checked; any value outside 0 to 5 falls to the
     * default branch.
     */
    public ToolbarButtonsLambda(RemoteKeyHandler callbacks, RemoteCapabilities navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callbacks = callbacks;
        this.navController = navController;
    }

    /**
     * p1 must be a Composer in every branch. p2 must be an Integer in cases 0, 1, 2, 3 and 5, and
     * is never read in case 4 or the default branch.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                // shouldExecute gets false only when flags & 3 is 2, as with flags 2 or 10;
                // otherwise this case's button is drawn.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    RemoteKey key = RemoteKey.HELP;
                    // The button width comes from PagerDimens.buttonSize wrapped in Dp, and case 2
                    // uses the same width.
                    float size = PagerDimens.buttonSize;
                    Dp width = new Dp(size);
                    ControlPanel.LabeledIconButton(key, "E-MANUAL", R.drawable.icon_remote_universal_emanual,
                            callbacks, navController, width, composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The remembered lambda's key 1691374467 ties KeyRowActionContent, built with
                    // index 1, to this slot across recompositions.
                    ControlPanel.ButtonRow(4, null, null,
                            androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1691374467, true, new KeyRowActionContent(callbacks, navController, 1), composer, 54),
                            composer, 24582, 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Same call shape as case 0; only the key, label and drawable differ.
                    RemoteKey key = RemoteKey.MENU;
                    float size = PagerDimens.buttonSize;
                    Dp width = new Dp(size);
                    ControlPanel.LabeledIconButton(key, "SETTINGS", R.drawable.icon_remote_universal_setting,
                            callbacks, navController, width, composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Unlike cases 0 and 2, this button gets no key, label or width, only the
                    // handler, capabilities and drawable.
                    ControlPanel.IconButton(callbacks, navController,
                            R.drawable.icon_remote_universal_input_smaller, null, composer, 384, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                // p2 is ignored; the recomposed footer always receives flags derived from 1.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionsKt.ActionFooter(callbacks, navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The third argument is the result of OooO0oo_2.OooO0Oo on a fixed long. The
                    // key BLUE and the label D are literals, the same for every instance.
                    ControlPanel.ColorKeyButton(RemoteKey.BLUE, "D", OooO0oo_2.OooO0Oo(4280977897L),
                            callbacks, navController, composer, 438);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ControlPanel.ControlPanelContent(callbacks, navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The third int is ignored and caseIndex comes from the fourth, so (h, c, 0, 5) builds the
     * same object as (h, c, 5).
     */
    public ToolbarButtonsLambda(RemoteKeyHandler callbacks, RemoteCapabilities navController, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callbacks = callbacks;
        this.navController = navController;
    }
}
