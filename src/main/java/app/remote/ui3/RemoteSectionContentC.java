/*
 * Holds the inputs for a filter bar and draws it later. invoke passes the stored ColumnScope,
 * handler, capabilities and ButtonBar, plus the given Composer, to ActionBarKt.renderFilterBar.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoteSectionContentC implements Function2 {
    public final ColumnScope modifier;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;
    public final ButtonBar brandTheme;
    /**
     * Bit 0 is always forced on in invoke before updateChangedFlags: a stored 2 becomes 3, and 0
     * becomes 1.
     */
    public final int changedFlags;

    /**
     * The parameter order puts capabilities before handler, while renderFilterBar is called with
     * the handler before the capabilities.
     */
    public RemoteSectionContentC(int i, ColumnScope actionModifier, RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler, ButtonBar remoteBrandTheme) {
        this.modifier = actionModifier;
        this.keyHandler = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
        this.brandTheme = remoteBrandTheme;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ActionBarKt.renderFilterBar(this.modifier, this.keyHandler, this.capabilities, this.brandTheme, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
