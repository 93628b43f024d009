/*
 * Dispatches one of three Compose drawing calls, chosen by the constructor used: the remote UI
 * content with a nested key lambda, an action group built from two composable lambdas, or the
 * TizenNoRemoteGuide content. Four untyped fields hold that constructor's arguments, and invoke
 * casts them back to the types its branch expects, so what each field holds depends on the
 * variant.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.mirror.ui.NoRemoteGuideUiState;
import app.mirror.ui.TizenNoRemoteGuide;
import app.pager.RemoteUiContentKt;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchLambda implements Function2 {
    public final int variant;
    /**
     * Holds the ColumnScope in variant 0, the first ComposableLambda in variant 1 and the
     * NoRemoteGuideUiState in variant 2; because the field is Object, a type mismatch would show
     * up only as a ClassCastException in invoke.
     */
    public final Object first;
    public final Object second;
    /**
     * Holds the RemoteKeyHandler in variants 0 and 1, but a Function0 in variant 2.
     */
    public final Object third;
    public final Object fourth;

    /**
     * Variant 0 constructor: the ButtonBar goes into second and the capabilities into fourth,
     * which is the order RemoteUiContent reads them.
     */
    public DispatchLambda(ColumnScope actionModifier, ButtonBar remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities) {
        this.variant = 0;
        this.first = actionModifier;
        this.second = remoteBrandTheme;
        this.third = remoteKeyHandler;
        this.fourth = remoteCapabilities;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Passed as the last argument of the nested RemoteKeyLambda, which also gets the
                // same handler and capabilities given to RemoteUiContent.
                int i2 = 4;
                int intValue = ((Integer) obj2).intValue();
                if (!composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // The nested lambda is remembered under a fixed key and handed to
                    // RemoteUiContent as its fifth argument, after the four stored values.
                    RemoteUiContentKt.RemoteUiContent((ColumnScope) this.first, (ButtonBar) this.second, (RemoteKeyHandler) this.third, (RemoteCapabilities) this.fourth, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1909641382, true, new RemoteKeyLambda((RemoteKeyHandler) this.third, (RemoteCapabilities) this.fourth, i2), composer, 54), composer, 24576);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int iResolve = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3457);
                // Unlike variant 0, this branch never reads the incoming int or checks
                // shouldExecute; its flags come from androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3457).
                RemoteControlLayouts.ActionGroup((RemoteKeyHandler) this.third, (RemoteCapabilities) this.fourth, (ComposableLambda) this.first, (ComposableLambda) this.second, composer2, iResolve);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming int is not used; the flags come from androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433).
                TizenNoRemoteGuide.Content((NoRemoteGuideUiState) this.first, (Function1) this.second, (Function0) this.third, (Modifier.Companion) this.fourth, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433));
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 1 stores the handler and capabilities in third and fourth, as variant 0 does, and
     * the two lambdas in first and second; ActionGroup receives them after the handler and
     * capabilities.
     */
    public DispatchLambda(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ComposableLambda expandState, ComposableLambda expandState2, int i) {
        this.variant = 1;
        this.third = remoteKeyHandler;
        this.fourth = remoteCapabilities;
        this.first = expandState;
        this.second = expandState2;
    }

    /**
     * Variant 2 keeps its four arguments in order from first to fourth; in invoke, any variant
     * other than 0 or 1 reaches the branch that reads them.
     */
    public DispatchLambda(NoRemoteGuideUiState noRemoteGuideUiState, Function1 function1, Function0 function0, Modifier.Companion companion, int i) {
        this.variant = 2;
        this.first = noRemoteGuideUiState;
        this.second = function1;
        this.third = function0;
        this.fourth = companion;
    }
}
