/*
 * Replays one action-bar item group render, with every argument of that call stored in the
 * instance. When invoked with a Composer, caseIndex 0 calls renderToggleItems and any other value
 * calls renderSelectableItems. Both calls receive the same five stored values in the same order,
 * along with the updated flags.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;
import kotlin.Unit;
import app.remote.control.RemoteKeyHandler;
import app.remote.spec.ButtonBar;

public final class RemoteKeyGroupContent implements Function2 {
    public final boolean enabled;
    public final int caseIndex;
    public final ColumnScope actionModifier;
    public final int flags;
    public final RemoteCapabilities capabilities;
    public final RemoteKeyHandler keyHandler;
    public final ButtonBar brandTheme;

    public RemoteKeyGroupContent(ColumnScope actionModifier, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ButtonBar remoteBrandTheme, boolean enabled, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.actionModifier = actionModifier;
        this.keyHandler = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
        this.brandTheme = remoteBrandTheme;
        this.enabled = enabled;
        this.flags = flags;
    }

    // Re-invokes the item group with the stored flags; caseIndex picks toggle or selectable items.
    @Override
    public Object invoke(Object $composer, Object $force) {
        // The $force argument is never read. Only caseIndex chooses the render call, and the
        // stored flags take the place of the caller's bits.
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) $composer;
                // The stored flags are ORed with 1 before updateChangedFlags, so the low bit is
                // always set. For example, stored flags of 6 become 7, and 7 stays 7.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActionBarKt.renderToggleItems(this.actionModifier, this.keyHandler, this.capabilities, this.brandTheme, this.enabled, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) $composer;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActionBarKt.renderSelectableItems(this.actionModifier, this.keyHandler, this.capabilities, this.brandTheme, this.enabled, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
