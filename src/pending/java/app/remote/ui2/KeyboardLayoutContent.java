/*
 * Captures every argument PagedRemoteLayout needs when it is constructed and passes them again on
 * each call, so the layout can be handed around as a composable callback. Only the Composer comes
 * from the caller. changedBits and extraFlags supply the layout call's last two int arguments.
 */
package app.remote.ui2;

import java.util.List;
import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.RemoteLayoutState;
import kotlin.Unit;
import events.ActionCallback;
import kotlin.jvm.functions.Function2;

/**
 * Forwards all captured values to PagedRemoteLayout as a composable callback. The constructor's
 * int n becomes columnCount.
 */
public final class KeyboardLayoutContent implements Function2 {
    public final float verticalSpacing;
    public final RemoteKeyHandler callbacks;
    public final RemoteLayoutState layoutState;
    public final int columnCount;
    public final ButtonBar labels;
    public final ActionCallback secondModifier;
    public final ActionCallback labelModifier;
    public final List keys;
    public final ActionCallback firstModifier;
    public final ActionCallback thirdModifier;
    public final RemoteCapabilities keyState;

    public final float horizontalSpacing;
    public final int changedBits;
    public final int extraFlags;

    public final boolean showLabels;

    public KeyboardLayoutContent(RemoteLayoutState remoteLayoutState, ButtonBar buttonBar, RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int n, List list, ActionCallback actionCallback, ActionCallback actionCallback2, ActionCallback actionCallback3, boolean b, ActionCallback actionCallback4, float horizontalSpacing, float verticalSpacing, int changedBits, int extraFlags) {
        super();

        this.layoutState = remoteLayoutState;
        this.labels = buttonBar;
        this.callbacks = remoteController;
        this.keyState = remoteCapabilities;
        // There is no range check, so zero or a negative count reaches PagedRemoteLayout
        // unchanged.
        this.columnCount = n;
        // The list reference is stored, not copied, so later changes by the caller are seen on the
        // next invocation.
        this.keys = list;
        this.firstModifier = actionCallback;
        this.secondModifier = actionCallback2;
        this.thirdModifier = actionCallback3;
        // The constructor's argument order matches the layout call, with b between the third and
        // fourth ActionCallback. Reordering either side would still compile but send callbacks of
        // the same type to the wrong places.
        this.showLabels = b;
        this.labelModifier = actionCallback4;

        // Swapping the two spacing arguments still compiles, but it swaps the horizontal and
        // vertical spacing.
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;

        // The stored changedBits keeps the caller's bits, and bit 0 is set only at call time.
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    private Object invoke(Composer $composer, Integer num) {
        // changedBits | 1 always sets bit 0; for example, 6 becomes 7. extraFlags is passed as
        // given, not through changedFlags, and p2 is ignored.
        PagedRemoteLayouts.PagedRemoteLayout(this.layoutState, this.labels, this.callbacks, this.keyState, this.columnCount, this.keys, this.firstModifier, this.secondModifier, this.thirdModifier, this.showLabels, this.labelModifier, this.horizontalSpacing, this.verticalSpacing, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.extraFlags);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A p1 that is not a Composer makes the cast throw. A p2 that is not an Integer also
        // throws, but null passes the cast.
        return this.invoke((Composer) p1, (Integer) p2);
    }
}
