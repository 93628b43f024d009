/*
 * Packs the arguments of one of two composable screens into a single Function2, with the form
 * chosen by the constructor. The ColumnScope form forwards to
 * RemoteLayoutContent3.RemoteLayoutScreen, and the RemotePageUiState form forwards to
 * RemotePageKt.RemotePage. The shared Object fields hold different types in each form, and invoke
 * casts them back according to classId. Each field must therefore have been filled by the
 * constructor that matches the branch that runs.
 */
package app.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.ColumnScope;
import app.compose.text.RemotePageKt;
import app.compose.text.RemotePageUiState;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RemoteLayoutContent2 implements Function2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke treats every value other than
     * 0 as the second form.
     */
    public final int classId;
    public final Object buttonSet;
    public final Object contentSlot;
    public final Object actionSlot;
    public final ComposableLambda focusModifier;
    public final ComposableLambda modifier;
    public final Object stateHolder;

    /**
     * Fills classId 0: stateHolder is the scope, contentSlot the button bar, actionSlot the key
     * handler and buttonSet the capabilities; the trailing int is not stored.
     */
    public RemoteLayoutContent2(ColumnScope actionModifier, ButtonBar remoteBrandTheme, RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, ComposableLambda expandState, ComposableLambda expandState2, int i) {
        this.classId = 0;
        this.stateHolder = actionModifier;
        this.contentSlot = remoteBrandTheme;
        this.actionSlot = remoteKeyHandler;
        this.buttonSet = remoteCapabilities;
        this.modifier = expandState;
        this.focusModifier = expandState2;
    }

    /**
     * Here buttonSet holds the androidx.compose.ui.Modifier.Companion value, not capabilities, and the trailing int is
     * ignored.
     */
    public RemoteLayoutContent2(RemotePageUiState remotePageUiState, Function0 function0, Function0 function02, ComposableLambda expandState, ComposableLambda expandState2, androidx.compose.ui.Modifier.Companion companion, int i) {
        this.classId = 1;
        this.stateHolder = remotePageUiState;
        this.contentSlot = function0;
        this.actionSlot = function02;
        this.modifier = expandState;
        this.focusModifier = expandState2;
        this.buttonSet = companion;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming flags are unboxed but not used; each branch passes a fixed value through
        // updateChangedFlags instead.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The casts here only hold for an instance built by the ColumnScope constructor;
                // any other field types would throw ClassCastException.
                RemoteLayoutContent3.RemoteLayoutScreen((ColumnScope) this.stateHolder, (ButtonBar) this.contentSlot, (RemoteKeyHandler) this.actionSlot, (RemoteCapabilities) this.buttonSet, (Function2) this.modifier, (Function2) this.focusModifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The same two ComposableLambda fields are cast to Function3 here, while the first
                // branch casts them to Function2.
                RemotePageKt.RemotePage((RemotePageUiState) this.stateHolder, (Function0) this.contentSlot, (Function0) this.actionSlot, (kotlin.jvm.functions.Function3) this.modifier, (kotlin.jvm.functions.Function3) this.focusModifier, (androidx.compose.ui.Modifier.Companion) this.buttonSet, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(27649), 0);
                return Unit.INSTANCE;
        }
    }
}
