/*
 * One class serving two composables, RemoteUiContent and RemoteUiVariant, with the target chosen
 * by the last constructor argument. Both branches pass the same five stored values and the same
 * fixed changed mask. The int before the variant is not kept.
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

public final class RemoteKeyRowContent implements Function2 {
    public final int variant;
    public final ColumnScope remoteState;
    public final ButtonBar viewModel;
    public final RemoteKeyHandler config;
    public final RemoteCapabilities mainAction;
    public final ComposableLambda secondaryAction;

    /**
     * The key handler is stored in config, the capabilities in mainAction and the content lambda
     * in secondaryAction. invoke reads them back by those names, so the names do not describe what
     * each field holds.
     */
    public RemoteKeyRowContent(ColumnScope actionModifier, ButtonBar remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ComposableLambda expandState, int i, int i2) {
        this.variant = i2;
        this.remoteState = actionModifier;
        this.viewModel = remoteBrandTheme;
        this.config = remoteKeyHandler;
        this.mainAction = remoteCapabilities;
        this.secondaryAction = expandState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // variant 0 renders the regular content, any other value the variant layout
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The fixed mask 24577 replaces the incoming one, which is read and ignored, so
                // the call's flags never depend on the caller.
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
                ComposableLambda expandState = this.secondaryAction;
                ColumnScope actionModifier = this.remoteState;
                ButtonBar remoteBrandTheme = this.viewModel;
                RemoteKeyHandler remoteKeyHandler = this.config;
                RemoteCapabilities remoteCapabilities = this.mainAction;
                RemoteUiContentKt.RemoteUiContent(actionModifier, remoteBrandTheme, remoteKeyHandler, remoteCapabilities, expandState, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
                ComposableLambda expandState = this.secondaryAction;
                ColumnScope actionModifier = this.remoteState;
                ButtonBar remoteBrandTheme = this.viewModel;
                RemoteKeyHandler remoteKeyHandler = this.config;
                RemoteCapabilities remoteCapabilities = this.mainAction;
                // This branch passes the same arguments in the same order as the RemoteUiContent
                // branch; only the target differs. Both composables must therefore accept the same
                // argument list.
                RemoteUiVariantKt.RemoteUiVariant(actionModifier, remoteBrandTheme, remoteKeyHandler, remoteCapabilities, expandState, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
