/*
 * Draws the body of one crown item in Compose for a given scope, key and index, using the captured
 * controller and capabilities. invoke ignores the changed value it receives and builds its flags
 * from the changedBits captured at construction.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import remotecontrol.RemoteController;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import scopes.RemoteScope;

public final class RemoteKeyLambda implements kotlin.jvm.functions.Function2 {
    public final RemoteScope scope;
    public final RemoteKey key;
    public final int index;
    public final RemoteController controller;
    public final RemoteCapabilities state;
    /**
     * Flags captured at construction; invoke forwards them with bit 0 forced on.
     */
    public final int changedBits;

    public RemoteKeyLambda(RemoteScope scope, RemoteKey key, int index, RemoteController controller,
                           RemoteCapabilities state, int changedBits) {
        this.scope = scope;
        this.key = key;
        this.index = index;
        this.controller = controller;
        this.state = state;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer activeComposer = (Composer) composer;
        ((Number) changed).intValue();

        // Bit 0 is forced on, so changedBits 6 becomes 7, and 7 stays 7.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        RemoteKey currentKey = key;
        RemoteController currentController = controller;
        RemoteCapabilities currentState = state;
        CrownActionsKt.drawCrownBody(scope, currentKey, index, currentController, currentState, activeComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}
