/*
 * Composable body for a control row: when not skipped, it builds a volume slider and a channel
 * up/down control as remembered composable lambdas, passes them with the stored left lambda to
 * RemoteKeypadKt.ControlPad, then invokes the stored right lambda.
 */
package app.remote.controls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import app.chart.RemoteKeypadKt;
import app.input.RemoteCapabilities;
import app.remote.ui2.BasicKeysLayoutSpec;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;

public final class ControlRowContent implements kotlin.jvm.functions.Function2 {
    public final BasicKeysLayoutSpec style;
    public final ComposableLambda leftModifier;
    public final RemoteCapabilities state;
    public final ComposableLambda rightModifier;
    public final RemoteKeyHandler callback;
    public final float weight;

    /**
     * Argument order differs from field order: rightModifier comes before state here.
     */
    public ControlRowContent(BasicKeysLayoutSpec style, ComposableLambda leftModifier, ComposableLambda rightModifier, RemoteCapabilities state, RemoteKeyHandler callback, float weight) {
        this.style = style;
        this.leftModifier = leftModifier;
        this.state = state;
        this.rightModifier = rightModifier;
        this.callback = callback;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // When skipped, neither ControlPad nor rightModifier runs; skipToGroupEnd keeps the
        // earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            BasicKeysLayoutSpec basicKeysLayoutSpec = style;
            ComposableLambda expandState = leftModifier;
            RemoteCapabilities remoteCapabilities = state;
            RemoteKeyHandler remoteKeyHandler = callback;
            float weightVal = weight;
            // Both lambdas share one capabilities, handler and weight; each is remembered under
            // its own key, so keep these calls in this order.
            ComposableLambda slideAction = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1641235080, true, new VolumeSliderContent(remoteCapabilities, remoteKeyHandler, weightVal), composer, 54);
            // Kind 1 selects the channel branch, which draws only when getChannel() is true.
            ComposableLambda volumeChannelAction = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-745003910, true, new VolumeChannelContent(remoteCapabilities, remoteKeyHandler, weightVal, 1), composer, 54);
            RemoteKeypadKt.ControlPad(basicKeysLayoutSpec.getRockerToCenterSpacing(), null, (kotlin.jvm.functions.Function2) slideAction, (kotlin.jvm.functions.Function2) expandState, (kotlin.jvm.functions.Function2) volumeChannelAction, composer, 24960, 2);
            Integer zero = 0;
            // The right lambda gets a zero changed mask and is called after ControlPad in the same
            // group.
            rightModifier.invoke(composer, zero);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
