/*
 * Captures the full argument list of one UniversalPadModeSection call and repeats that call
 * whenever it is invoked with a Composer. The list is a layout state, ButtonBar, RemoteKeyHandler,
 * RemoteCapabilities, three Function2 callbacks, an enabled flag, a weight and two int words. Only
 * the Composer comes from the invoke arguments; the second argument is read as a Number and
 * dropped.
 */
package app.remote.ui2;

import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.RemoteLayoutState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ThemedRowLambdaWithFlag implements Function2 {
    public final RemoteLayoutState layout;
    public final ButtonBar theme;
    public final RemoteKeyHandler modifier;
    public final RemoteCapabilities alignment;
    public final Function2 onStart;
    public final Function2 onEnd;
    public final boolean enabled;
    public final Function2 onCancel;
    public final float weight;
    /**
     * Changed flags; invoke sets the lowest bit and converts with updateChangedFlags, so 8 is
     * passed on as updateChangedFlags(9).
     */
    public final int flags;
    /**
     * Forwarded unchanged as the last argument of UniversalPadModeSection.
     */
    public final int mask;

    public ThemedRowLambdaWithFlag(RemoteLayoutState layoutState, ButtonBar buttonBar, RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, Function2 function2, Function2 function3, boolean z, Function2 function4, float f, int i, int i2) {
        this.layout = layoutState;
        this.theme = buttonBar;
        this.modifier = remoteController;
        this.alignment = remoteCapabilities;
        this.onStart = function2;
        this.onEnd = function3;
        this.enabled = z;
        this.onCancel = function4;
        this.weight = f;
        this.flags = i;
        this.mask = i2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.mask;
        UniversalPadModeSectionKt.UniversalPadModeSection(this.layout, this.theme, this.modifier, this.alignment, this.onStart, this.onEnd, this.enabled, this.onCancel, this.weight, composer, changed, i);
        return Unit.INSTANCE;
    }
}
