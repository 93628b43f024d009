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
    public final RemoteCapabilities capabilities;
    public final ButtonBar theme;
    public final int changedFlags;

    public LayoutRecomposeLambda(int changedFlags, ColumnScope layoutState, RemoteCapabilities capabilities, RemoteKeyHandler actions, ButtonBar theme) {
        this.layoutState = layoutState;
        this.actions = actions;
        this.capabilities = capabilities;
        this.theme = theme;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // OR-ing 1 into changedFlags forces the low bit on before updateChangedFlags, whatever was
        // passed at construction. For example, a changedFlags of 6 becomes 7.
        ActionBarKt.renderSortBar(this.layoutState, this.actions, this.capabilities, this.theme, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
