package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import androidx.compose.foundation.layout.ColumnScope;
import app.remote.ui3.ActionBarKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Redraws ActionBarKt.renderSortBar (the older renaming's ActionFooterContent) with the captured values. p2 is never read.
 */
public final class LayoutRecomposeLambda implements Function2 {
    public final ColumnScope layoutState;
    public final RemoteKeyHandler actions;
    public final RemoteCapabilities navController;
    public final ButtonBar content;
    public final int sizeKey;

    public LayoutRecomposeLambda(int sizeKey, ColumnScope layoutState, RemoteCapabilities navController, RemoteKeyHandler actions, ButtonBar content) {
        this.layoutState = layoutState;
        this.actions = actions;
        this.navController = navController;
        this.content = content;
        this.sizeKey = sizeKey;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // OR-ing 1 into sizeKey forces the low bit on before updateChangedFlags, whatever was
        // passed at construction. For example, a sizeKey of 6 becomes 7.
        ActionBarKt.renderSortBar(this.layoutState, this.actions, this.navController, this.content, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.sizeKey | 1));
        return Unit.INSTANCE;
    }
}
