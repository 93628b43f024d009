package app.remote.ui2;

import java.util.List;
import app.pager.PagedRemoteLayouts;
import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

/**
 * Forwards the captured values to PagedRemoteContent. The three Function2 slots are passed
 * through unchanged as nested content.
 */
public final class ButtonGridContent implements Function2 {
    public final boolean showLabels;

    public final float verticalSpacing;
    public final int columnCount;
    public final List keys;
    public final Function2 firstContent;
    public final Function2 labelContent;
    public final Function2 secondContent;
    public final ComposableLambda modifier;
    public final RemoteKeyHandler callbacks;
    public final ButtonBar labels;
    public final ColumnScope layoutState;
    public final RemoteCapabilities keyState;

    public final float horizontalSpacing;

    public final int changedBits;
    public final int extraFlags;

    public ButtonGridContent(ColumnScope remoteLayoutState, ButtonBar buttonBar, RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int n, List list, ComposableLambda actionCallback, Function2 binaryFunction, Function2 binaryFunction2, boolean z, Function2 binaryFunction3, float horizontalSpacing, float verticalSpacing, int changedBits, int extraFlags) {
        super();

        this.layoutState = remoteLayoutState;
        this.labels = buttonBar;
        this.callbacks = remoteController;
        this.keyState = remoteCapabilities;
        this.columnCount = n;
        // The list reference is stored, not copied, so the caller's later changes reach the next
        // call.
        this.keys = list;
        this.modifier = actionCallback;
        this.firstContent = binaryFunction;
        this.secondContent = binaryFunction2;
        this.showLabels = z;
        this.labelContent = binaryFunction3;

        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;

        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    private Object invoke(Composer $composer, Integer num) {
        // changedBits | 1 forces bit 0, so 4 becomes 5. Unlike in KeyboardLayoutContent,
        // extraFlags also goes through changedFlags, and p2 is ignored.
        PagedRemoteLayouts.PagedUniversalRemoteLayoutContent(this.layoutState, this.labels, this.callbacks, this.keyState, this.columnCount, this.keys, (kotlin.jvm.functions.Function3) this.modifier, (kotlin.jvm.functions.Function3) this.firstContent, (kotlin.jvm.functions.Function3) this.secondContent, this.showLabels, (kotlin.jvm.functions.Function3) this.labelContent, this.horizontalSpacing, this.verticalSpacing, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.extraFlags));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return this.invoke((Composer) p1, (Integer) p2);
    }
}
