/*
 * Provides composable content for slots of a primary remote screen, following the other key
 * lambdas, except that the captured handler is a RemoteKeyHandler rather than a RemoteController.
 * invoke switches on caseIndex. Indices 0 to 6 draw a volume-up key, labeled HELP, EXIT, SEARCH
 * and MUTE buttons, a key group or a navigation row, each behind Compose's skip check. Indices 7,
 * 8 and any other value draw primary actions, a power row or a volume/channel row unconditionally.
 * The key group nests a second remembered lambda, SettingsGroupContent, so its content composes
 * one level deeper.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import com.dalvevan.lg.remote.R;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.ui2.PagerDimens;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import app.remote.ui3.ControlPanel;
import app.remote.control.RemoteKeyHandler;

public final class UniversalPrimaryKeysLambda implements Function2 {
    /**
     * Values 0 to 8 have their own branches; any other value, for example 9 or -1, draws
     * VolumeChannelRow.
     */
    public final int caseIndex;
    /**
     * The same ControlPanel calls receive a RemoteKeyHandler here, where the sibling classes pass
     * a RemoteController.
     */
    public final RemoteKeyHandler handler;
    public final RemoteCapabilities options;

    public UniversalPrimaryKeysLambda(RemoteKeyHandler handler, RemoteCapabilities options, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.options = options;
    }

    /**
     * composer must be an Composer and changed an Integer, or the casts throw ClassCastException.
     * Every branch returns the same kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                Composer composerCompat = (Composer) composer;
                // The key is composed unless changed & 3 equals 2 and the composer allows
                // skipping. For example, changed = 2 gives false and 0, so the key can be skipped.
                if (composerCompat.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.KeyButton(RemoteKey.VOLUME_UP, R.drawable.icon_remote_universal_volume_up, this.handler, this.options, null, composerCompat, 54, 16);
                } else {
                    composerCompat.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composerCompat2 = (Composer) composer;
                if (composerCompat2.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    // HELP is the only button in this class with an explicit width, which is why
                    // its trailing argument is 0 rather than 32.
                    ControlPanel.LabeledKeyButton(RemoteKey.HELP, "HELP", R.drawable.icon_remote_universal_help, this.handler, this.options, new Dp(PagerDimens.ItemWidth), composerCompat2, 438, 0);
                } else {
                    composerCompat2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composerCompat3 = (Composer) composer;
                if (composerCompat3.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.LabeledKeyButton(RemoteKey.EXIT, "EXIT", R.drawable.icon_remote_universal_exit_smaller, this.handler, this.options, null, composerCompat3, 438, 32);
                } else {
                    composerCompat3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composerCompat4 = (Composer) composer;
                if (composerCompat4.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.LabeledKeyButton(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search_smaller, this.handler, this.options, null, composerCompat4, 438, 32);
                } else {
                    composerCompat4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composerCompat5 = (Composer) composer;
                if (composerCompat5.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    ControlPanel.LabeledKeyButton(RemoteKey.MUTE, "MUTE", R.drawable.icon_remote_universal_mute_smaller, this.handler, this.options, null, composerCompat5, 438, 32);
                } else {
                    composerCompat5.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composerCompat6 = (Composer) composer;
                if (composerCompat6.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    // rememberComposableLambda keeps one composable lambda for this call site
                    // across recompositions, identified by the fixed key. The SettingsGroupContent
                    // it wraps is built with index 0 and the captured handler and options, so the
                    // group's inner buttons reach the same handler.
                    ControlPanel.KeyGroup(3, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1629593120, true, new SettingsGroupContent(0, this.handler, this.options), composerCompat6, 54), composerCompat6, 24582, 14);
                } else {
                    // Skipping here also skips the whole nested group, so none of its inner
                    // buttons recompose.
                    composerCompat6.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composerCompat7 = (Composer) composer;
                if (composerCompat7.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
                    // This is the same NavigationRow call as case 4 of the media keys, but here it
                    // receives a RemoteKeyHandler.
                    ControlPanel.NavigationRow(this.handler, this.options, composerCompat7, 0);
                } else {
                    composerCompat7.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                Composer composerCompat8 = (Composer) composer;
                ((Integer) changed).intValue();
                // This branch has no skip check. PrimaryActions is always called with
                // updateChangedFlags(1), and changed is only unboxed, which fails for a
                // non-Integer or null.
                ActionsKt.PrimaryActions(this.handler, this.options, composerCompat8, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 8:
                Composer composerCompat9 = (Composer) composer;
                ((Integer) changed).intValue();
                // PowerRow is drawn unconditionally in the same way, with flags taken from the
                // constant 1 rather than from changed.
                ControlPanel.PowerRow(this.handler, this.options, composerCompat9, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composerCompat10 = (Composer) composer;
                ((Integer) changed).intValue();
                // The media keys' VolumeChannelRow is skipped when changed reports no change. This
                // call always runs, with flags from updateChangedFlags(1).
                ControlPanel.VolumeChannelRow(this.handler, this.options, composerCompat10, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }

    // The third argument is not used; the fourth selects the case.
    public UniversalPrimaryKeysLambda(RemoteKeyHandler handler, RemoteCapabilities options, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.options = options;
    }
}
