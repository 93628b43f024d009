/*
 * Composable body that hands its stored scope, button bar, key handler, capabilities and two
 * content lambdas to RemoteLayoutContent3.RemoteLayoutScreen. It does so only when Compose cannot
 * skip the call.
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

/**
 * Renders RemoteLayoutScreen from the six stored values. The two ComposableLambda values go in the
 * order mainAction, then secondaryAction.
 */
public final class NavigationPadContent implements Function2 {
    public final ColumnScope remoteState;
    public final ButtonBar actionHost;
    public final RemoteKeyHandler viewModel;
    public final RemoteCapabilities config;
    public final ComposableLambda mainAction;
    public final ComposableLambda secondaryAction;

    /**
     * Arguments are stored by position, so the ColumnScope becomes remoteState and the ButtonBar
     * becomes actionHost whatever the parameter names say.
     */
    public NavigationPadContent(ColumnScope actionModifier, ButtonBar remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ComposableLambda expandState, ComposableLambda expandState2) {
        this.remoteState = actionModifier;
        this.actionHost = remoteBrandTheme;
        this.viewModel = remoteKeyHandler;
        this.config = remoteCapabilities;
        this.mainAction = expandState;
        this.secondaryAction = expandState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // A mask whose low two bits equal 2, with skipping allowed, sends control to
        // skipToGroupEnd and the screen is not redrawn.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The changed mask passed on is 0, so RemoteLayoutScreen receives no stability hints
            // and must compare its arguments itself.
            RemoteLayoutContent3.RemoteLayoutScreen(this.remoteState, this.actionHost, this.viewModel, this.config, (Function2) this.mainAction, (Function2) this.secondaryAction, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
