/*
 * Holds the arguments of one ChannelKeyButton call and replays it when invoked as a Compose
 * (Composer, Int) function, passing the composer and changed flags derived from the constant 1;
 * the incoming integer is unboxed but otherwise unused.
 */
package app.ui.neumorphic;

import app.input.RemoteKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Replays one ChannelKeyButton call. Constructor parameters map in order to progress, onChange,
 * shape, strokeWidth, indeterminate and label.
 */
public final class ProgressLambda implements Function2 {

    public final RemoteKey progress;

    public final Function0 onChange;

    public final androidx.compose.ui.Modifier shape;

    public final float strokeWidth;

    public final boolean indeterminate;

    public final String label;

    /**
     * The trailing int is accepted but not stored; the other six arguments become final fields in
     * order.
     */
    public ProgressLambda(RemoteKey remoteKey, Function0 function0, androidx.compose.ui.Modifier modifier, float f, boolean z, String str, int i) {
        this.progress = remoteKey;
        this.onChange = function0;
        this.shape = modifier;
        this.strokeWidth = f;
        this.indeterminate = z;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-null first argument of any type other than Composer fails this cast with a
        // ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Always converted from the constant 1, independent of any field.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        RemoteKey remoteKey = this.progress;
        boolean z = this.indeterminate;
        String str = this.label;
        // Fields pass through in constructor order, followed by the composer and the computed
        // flags.
        ChannelOverlayKt.ChannelKeyButton(remoteKey, this.onChange, this.shape, this.strokeWidth, z, str, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
