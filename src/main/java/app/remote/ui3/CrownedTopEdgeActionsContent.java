/*
 * Keeps the arguments of one CrownedTopEdgeActions call so Compose can run it again: invoke passes
 * the stored modifier scope, key handler, capabilities and button bar, with the given Composer,
 * back to CrownedTopEdge.INSTANCE.CrownedTopEdgeActions and returns Unit.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;

public final class CrownedTopEdgeActionsContent implements kotlin.jvm.functions.Function2 {
    public final ColumnScope actionModifier;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;
    public final ButtonBar brandTheme;
    /**
     * Changed flags of the stored call, reused unchanged as the base on every invoke.
     */
    public final int changed;

    /**
     * changed is taken first here although it is declared last among the fields.
     */
    public CrownedTopEdgeActionsContent(int changed, ColumnScope actionModifier, RemoteCapabilities capabilities, RemoteKeyHandler keyHandler, ButtonBar brandTheme) {
        this.actionModifier = actionModifier;
        this.keyHandler = keyHandler;
        this.capabilities = capabilities;
        this.brandTheme = brandTheme;
        this.changed = changed;
    }

    /**
     * The second argument is only type-checked: a non-Integer or null throws, and its value is
     * otherwise unused.
     */
    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        ((Integer) flagsObj).getClass();
        // Calls the composable again with bit 0 of its changed flags set.
        CrownedTopEdge.INSTANCE.CrownedTopEdgeActions(this.actionModifier, this.keyHandler, this.capabilities, this.brandTheme, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
