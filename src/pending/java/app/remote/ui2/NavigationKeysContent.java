/*
 * Composable content for navigation buttons, in two variants picked by the constructor. With a
 * Function0 it shows a SETTINGS button when MENU is supported; with a ButtonDimens it shows HOME
 * and BACK buttons, each gated by its own capability flag and key support. Every click handler is
 * built from the stored controller, cached in the composition and rebuilt only when its inputs
 * change. invoke dispatches on variant, and each path casts modifier to the type its constructor
 * stored.
 */
package app.remote.ui2;

import actions.CallbackAction;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.callbacks.UiActionRunner;
import app.cast.dispatch.TaskDispatcher;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui3.ControlPanel;
import com.dalvevan.lg.remote.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import units.Dimension;

public final class NavigationKeysContent implements Function2 {
    /** 0: settings button, otherwise home and back buttons. */
    public final int variant;
    /**
     * Holds a Function0 for variant 0 or a ButtonDimens for variant 1. Only the constructor that
     * set variant keeps this pairing, and a mismatch fails at the cast in the matching invoke
     * path.
     */
    public final Object modifier;
    public final RemoteKeyHandler callbacks;
    public final RemoteCapabilities keyState;

    /**
     * Variant 0: modifier must be the Function0 the settings button wraps.
     */
    public NavigationKeysContent(final RemoteCapabilities keyState, final Function0 modifier, final RemoteKeyHandler callbacks) {
        super();
        this.variant = 0;
        this.keyState = keyState;
        this.modifier = modifier;
        this.callbacks = callbacks;
    }

    /**
     * Variant 1 constructor. The ButtonDimens size sets the dimension of both the HOME and BACK
     * buttons.
     */
    public NavigationKeysContent(final RemoteCapabilities keyState, final RemoteKeyHandler callbacks, final ButtonDimens modifier) {
        super();
        this.variant = 1;
        this.keyState = keyState;
        this.callbacks = callbacks;
        this.modifier = modifier;
    }

    private Object invokeSettingsKey(final Composer composer, final Integer n) {
        final int changedFlags = n;
        // The body runs unless the low two flag bits are 2 and the composer allows skipping, in
        // which case skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((changedFlags & 0x3) != 0x2, changedFlags & 0x1)) {
            final RemoteKey menu = RemoteKey.MENU;
            if (this.keyState.supports(menu)) {
                composer.startReplaceGroup(1597841865);
                final Function0 action = (Function0) this.modifier;
                final boolean actionChanged = composer.changed(action);
                final RemoteKeyHandler remoteController = this.callbacks;
                // Bitwise | keeps both checks evaluated on each pass. The CallbackAction is
                // rebuilt when the wrapped function differs from the previous one or the
                // controller is another instance.
                final boolean anyChanged = actionChanged | composer.changedInstance(remoteController);
                Object rememberedValue = composer.rememberedValue();
                if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new CallbackAction(2, action, remoteController);
                    composer.updateRememberedValue(rememberedValue);
                }
                // Passes null for the size, unlike HOME and BACK, which pass a Dimension built
                // from the ButtonDimens.
                ControlPanel.ControlButton("SETTINGS",
                        R.drawable.icon_remote_universal_setting_smaller,
                        (Function0) rememberedValue,
                        androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                        null, composer, 3126, 16);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1598206084);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private Object invokeHomeBackKeys(final Composer composer, final Integer n) {
        final int changedFlags = n;
        if (composer.shouldExecute((changedFlags & 0x3) != 0x2, changedFlags & 0x1)) {
            final RemoteCapabilities capabilities = this.keyState;
            final boolean home = capabilities.home;
            final Object empty = Composer.Companion.getEmpty();
            final Modifier.Companion companion = Modifier.Companion;
            final RemoteKeyHandler remoteController = this.callbacks;
            // The cast runs whenever the body executes, even if neither button ends up shown, so a
            // variant-1 instance must hold a ButtonDimens.
            final ButtonDimens dimens = (ButtonDimens) this.modifier;
            // HOME needs both the home flag and support for RemoteKey.HOME. For example, home true
            // with HOME unsupported takes the empty-group branch.
            if (home && capabilities.supports(RemoteKey.HOME)) {
                composer.startReplaceGroup(101449172);
                final boolean homeChanged = composer.changedInstance(remoteController);
                Object rememberedValue = composer.rememberedValue();
                if (homeChanged || rememberedValue == empty) {
                    rememberedValue = new TaskDispatcher(4, remoteController);
                    composer.updateRememberedValue(rememberedValue);
                }
                final Function0 onHome = (Function0) rememberedValue;
                final Modifier buttonModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0f);
                final float size = dimens.size;
                ControlPanel.ControlButton("HOME", R.drawable.icon_remote_universal_home, onHome, buttonModifier, new Dimension(size), composer, 3126, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(101740355);
                composer.endReplaceGroup();
            }
            // BACK is checked independently of HOME, so both, either or neither button may appear.
            // Each case opens its own keyed group, which keeps the slot layout stable.
            if (capabilities.back && capabilities.supports(RemoteKey.BACK)) {
                composer.startReplaceGroup(101806292);
                final boolean backChanged = composer.changedInstance(remoteController);
                Object rememberedValue = composer.rememberedValue();
                if (backChanged || rememberedValue == empty) {
                    rememberedValue = new UiActionRunner(6, remoteController);
                    composer.updateRememberedValue(rememberedValue);
                }
                final Function0 onBack = (Function0) rememberedValue;
                final Modifier buttonModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0f);
                final float size = dimens.size;
                ControlPanel.ControlButton("BACK", R.drawable.icon_remote_universal_back, onBack, buttonModifier, new Dimension(size), composer, 3126, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(102097475);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Only the two constructors set variant, to 0 or 1, and any nonzero value goes to the home
        // and back path.
        switch (this.variant) {
            case 0: {
                return this.invokeSettingsKey((Composer) o, (Integer) o2);
            }
            default: {
                return this.invokeHomeBackKeys((Composer) o, (Integer) o2);
            }
        }
    }
}
