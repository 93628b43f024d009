/*
 * Forwards its stored scope, button bar, key handler, capabilities and content lambda to
 * RemoteUiContentKt.RemoteUiContentBody each time it is invoked. The changed mask Compose passes
 * in is read and dropped.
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

public final class RemoteBottomRowContent implements Function2 {
    public final ColumnScope remoteState;
    public final ButtonBar viewModel;
    public final RemoteKeyHandler actionHost;
    public final RemoteCapabilities config;
    public final ComposableLambda mainAction;

    /**
     * The ButtonBar is kept in the field named viewModel and the key handler in actionHost. The
     * trailing int is not stored.
     */
    public RemoteBottomRowContent(ColumnScope actionModifier, ButtonBar remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ComposableLambda expandState, int i) {
        this.remoteState = actionModifier;
        this.viewModel = remoteBrandTheme;
        this.actionHost = remoteKeyHandler;
        this.config = remoteCapabilities;
        this.mainAction = expandState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A fixed mask of 24577 is used in place of the caller's mask or the constructor's int, so
        // every call passes RemoteUiContentBody the same flags.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        ComposableLambda expandState = this.mainAction;
        ColumnScope actionModifier = this.remoteState;
        ButtonBar remoteBrandTheme = this.viewModel;
        RemoteKeyHandler remoteKeyHandler = this.actionHost;
        RemoteCapabilities remoteCapabilities = this.config;
        // Arguments go out in constructor order; reordering the fields here would hand the wrong
        // object to each parameter.
        RemoteUiContentKt.RemoteUiContentBody(actionModifier, remoteBrandTheme, remoteKeyHandler, remoteCapabilities, expandState, composer, i);
        return Unit.INSTANCE;
    }
}
