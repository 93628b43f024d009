/*
 * Composable lambda holding eight button bodies, one picked by the variant given to either
 * constructor, each rendering a remote-control button with the same captured key handler and
 * capabilities. Six bodies call RemoteControlLayouts for the keyboard, BACK, captions, MENU, INFO
 * and RED keys; the other two render ActionBarKt's save and back buttons. A variant that matches
 * no case falls through to the RED text button, so any int is accepted.
 */
package app.remote.ui3;

import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.ui2.PagerDimens;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

public final class KeyButtonLambda implements kotlin.jvm.functions.Function2 {
    // Selects which lambda body runs.
    public final int variant;
    /**
     * Key handler passed to the button of every variant, together with $state.
     */
    public final RemoteKeyHandler $onPreviousApp;
    public final RemoteCapabilities $state;

    public KeyButtonLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int flags, int variant) {
        this.variant = variant;
        this.$onPreviousApp = remoteKeyHandler;
        this.$state = remoteCapabilities;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int flags = ((Integer) changedArg).intValue();
        switch (this.variant) {
            case 0:
                // Variants 0 to 3, 6 and the default render only when shouldExecute returns true. Its
                // first argument is false when the low two flag bits are exactly 2.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Variant 0: the keyboard button, with changed flags 0.
                    RemoteControlLayouts.KeyboardButton(this.$onPreviousApp, this.$state, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Variant 1: the BACK key with a "BACK" label and the universal back icon; the
                    // width argument is null, unlike variant 3, which supplies
                    // PagerDimens.ItemWidth.
                    RemoteControlLayouts.KeyedButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back, this.$onPreviousApp, this.$state, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Variant 2: the captions button, sized by PagerDimens.ItemWidth boxed as a
                    // Dp.
                    RemoteControlLayouts.CaptionsButton(this.$onPreviousApp, this.$state, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 0, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Variant 3: the MENU key labelled "SETTINGS" with the universal settings
                    // icon; variant 6 reuses the same label for the INFO key with a different icon
                    // and no width.
                    RemoteControlLayouts.KeyedButton(RemoteKey.MENU, "SETTINGS", R.drawable.icon_remote_universal_setting, this.$onPreviousApp, this.$state, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                ((Integer) changedArg).getClass();
                // Cases 4 and 5 skip the shouldExecute check and always derive their flags from 1,
                // whatever was passed in.
                int saveFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Variant 4 renders the save button, and variant 5 below renders the back button.
                ActionBarKt.renderSaveButton(this.$onPreviousApp, this.$state, composer, saveFlags);
                return kotlin.Unit.INSTANCE;
            case 5:
                ((Integer) changedArg).getClass();
                int backFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionBarKt.renderBackButton(this.$onPreviousApp, this.$state, composer, backFlags);
                return kotlin.Unit.INSTANCE;
            case 6:
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.INFO, "SETTINGS", R.drawable.icon_remote_roku_setting, this.$onPreviousApp, this.$state, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Reached for any variant outside 0 to 6: the RED key as a text button
                    // labelled "A" in a fixed color.
                    RemoteControlLayouts.KeyTextButton(RemoteKey.RED, "A", androidx.compose.ui.graphics.ColorKt.Color(4293470818L), this.$onPreviousApp, this.$state, composer, 438);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Takes no extra int; variant alone picks the body, exactly as with the four-argument form.
     */
    public KeyButtonLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int variant) {
        this.variant = variant;
        this.$onPreviousApp = remoteKeyHandler;
        this.$state = remoteCapabilities;
    }
}
