/*
 * Replays a call to RemoteLayoutContent3.RemoteLayout with the arguments and changed flags
 * captured at construction. The mask that Compose passes to invoke is read and then discarded.
 */
package app.pager;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import app.input.RemoteCapabilities;

public final class RemoteLayoutContent implements Function2 {
    public final ColumnScope actionModifier;
    public final ButtonBar theme;
    public final RemoteKeyHandler actions;
    public final RemoteCapabilities capabilities;
    public final ComposableLambda mainAction;
    public final ComposableLambda secondaryAction;
    /**
     * Holds the changed mask of the call being replayed, so the replay uses the same per-argument
     * hints as the original call.
     */
    public final int flags;

    public RemoteLayoutContent(ColumnScope actionModifier, ButtonBar remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ComposableLambda expandState, ComposableLambda expandState2, int i) {
        this.actionModifier = actionModifier;
        this.theme = remoteBrandTheme;
        this.actions = remoteKeyHandler;
        this.capabilities = remoteCapabilities;
        this.mainAction = expandState;
        this.secondaryAction = expandState2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the lowest bit, which marks the call as forced so RemoteLayout runs its
        // body instead of skipping. The result then goes through updateChangedFlags before use.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        RemoteLayoutContent3.RemoteLayout(this.actionModifier, this.theme, this.actions, this.capabilities, (Function2) this.mainAction, (Function2) this.secondaryAction, composer, i);
        return Unit.INSTANCE;
    }
}
