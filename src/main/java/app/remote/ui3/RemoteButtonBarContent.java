package app.remote.ui3;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import kotlin.Unit;
import app.remote.ui2.PagerDimens;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

/**
 * Each instance draws exactly one slot, fixed by caseIndex at construction. keyHandler and
 * capabilities are handed unchanged to whichever layout that slot calls.
 */
public final class RemoteButtonBarContent implements Function2 {
    public final int caseIndex;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;

    public RemoteButtonBarContent(RemoteKeyHandler keyHandler, RemoteCapabilities capabilities, int caseIndex) {
        this.caseIndex = caseIndex;
        this.keyHandler = keyHandler;
        this.capabilities = capabilities;
    }

    // Renders one of several remote button slots, chosen by caseIndex; skips when nothing changed.
    @Override
    public Object invoke(Object $composer, Object changed) {
        // Any caseIndex other than 0 to 9, negatives included, falls to default and renders
        // KeyRow (named OptionalSection in the decompiled call).
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) $composer;
                // changed is an Integer of flag bits, and two tests on it go to shouldExecute: whether
                // its low two bits differ from 2, and its low bit. With changed = 2 the first
                // test is false and the low bit is 0. With 3 or 0 the first test is true. When
                // shouldExecute returns false, skipToGroupEnd is called and nothing is drawn.
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    // The trailing 32 goes with the null Dp argument. Calls here that pass a
                    // Dp end in 0 instead (compare case 1).
                    RemoteControlLayouts.KeyedButton(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home_smaller, this.keyHandler, this.capabilities, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    RemoteControlLayouts.KeypadButton(RemoteKey.MEDIA_PLAY_PAUSE, R.drawable.icon_remote_universal_play_pause_only, this.keyHandler, this.capabilities, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 54, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    RemoteControlLayouts.CaptionsButton(this.keyHandler, this.capabilities, null, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    RemoteControlLayouts.InputButton(this.keyHandler, this.capabilities, 0, units.BoxedDp.of(PagerDimens.ItemWidth), composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    RemoteControlLayouts.NavigationPad(this.keyHandler, this.capabilities, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) $composer;
                // This slot never reads changed and always renders, with no shouldExecute branch. Its
                // flags are built from the constant 1 rather than from the caller's bits.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionBarKt.renderSideBar(this.keyHandler, this.capabilities, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    RemoteControlLayouts.KeypadButton(RemoteKey.MENU, R.drawable.icon_remote_universal_more, this.keyHandler, this.capabilities, null, composer, 54, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_roku_back, this.keyHandler, this.capabilities, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    RemoteControlLayouts.MainControls(this.keyHandler, this.capabilities, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) $composer;
                if (composer.shouldExecute((((Integer) changed).intValue() & 3) != 2, ((Integer) changed).intValue() & 1)) {
                    RemoteControlLayouts.KeypadButton(RemoteKey.MEDIA_REWIND, R.drawable.icon_remote_universal_rewind, this.keyHandler, this.capabilities, null, composer, 54, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) $composer;
                // Same pattern as case 5: it renders unconditionally, with flags derived from 1.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RemoteControlLayouts.KeyRow(this.keyHandler, this.capabilities, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets the same three fields as the three-argument constructor. The flags argument is not
     * stored.
     */
    public RemoteButtonBarContent(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.keyHandler = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
    }
}
