package app.remote.ui3;

import androidx.compose.runtime.Composer;
import app.compose.functions.ActionModifier;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteBrandTheme;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes renderFilterBar with the stored arguments; the int passed at call time is ignored.
 */
public final class RemoteSectionContentC implements Function2 {
    public final ActionModifier modifier;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;
    public final RemoteBrandTheme brandTheme;
    public final int changedFlags;

    public RemoteSectionContentC(int i, ActionModifier actionModifier, RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler, RemoteBrandTheme remoteBrandTheme) {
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
        // The lowest bit is always set before resolving: changedFlags 2 becomes 3, and 3 stays 3.
        ActionBarKt.renderFilterBar(this.modifier, this.keyHandler, this.capabilities, this.brandTheme, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
