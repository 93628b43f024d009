package app.remote.ui;

import app.remote.ui3.ActionBarKt;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Has the same fields as LayoutRecomposeLambda but draws ActionsKt.ActionBarOverlay instead. p2 is
 * never read.
 */
public final class DelegateLambda implements Function2 {
    public final ColumnScope layoutState;
    public final RemoteKeyHandler actions;
    public final RemoteCapabilities navController;
    public final ButtonBar content;
    public final int sizeKey;

    public DelegateLambda(int sizeKey, ColumnScope layoutState, RemoteCapabilities navController, RemoteKeyHandler actions, ButtonBar content) {
        this.sizeKey = sizeKey;
        this.layoutState = layoutState;
        this.navController = navController;
        this.actions = actions;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // sizeKey | 1 forces the low bit on, so a sizeKey of 0 still passes 1 to
        // updateChangedFlags.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.sizeKey | 1);
        ActionBarKt.renderTabRow(this.layoutState, this.actions, this.navController, this.content, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
