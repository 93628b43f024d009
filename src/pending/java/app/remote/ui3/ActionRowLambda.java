/*
 * Lays out a basic-keys row. It remembers a volume control and a channel control as composable
 * lambdas and passes them, with the first callback, to KeyPadLayout. It then runs the second
 * callback. All of this is skipped when the composer says the row need not recompose.
 */
package app.remote.ui3;

import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.BasicKeysLayoutSpec;
import app.remote.ui4.RemoteKeyboardComponents;
import composables.ActionCallback;
import composables.ComposableLambdaFactory;
import kotlin.Unit;

public final class ActionRowLambda implements kotlin.jvm.functions.Function2 {
    public final BasicKeysLayoutSpec stateHolder;
    public final ActionCallback firstModifier;
    public final ActionCallback secondModifier;
    public final RemoteCapabilities capabilities;
    public final RemoteKeyHandler listener;
    public final float weight;

    public ActionRowLambda(BasicKeysLayoutSpec stateHolder, ActionCallback firstModifier, ActionCallback secondModifier, RemoteCapabilities capabilities, RemoteKeyHandler listener, float weight) {
        this.stateHolder = stateHolder;
        this.firstModifier = firstModifier;
        this.secondModifier = secondModifier;
        this.capabilities = capabilities;
        this.listener = listener;
        this.weight = weight;
    }

    @Override
    public Object invoke(Object receiver, Object holder) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) receiver;
        int arg1 = ((Integer)holder).intValue();
        // A holder of 2 gives shouldExecute(false, 0), so only skipToGroupEnd runs; 3 gives (true,
        // 1).
        if (composer.shouldExecute((arg1 & 3) != 2, arg1 & 1)) {
            BasicKeysLayoutSpec spec = this.stateHolder;
            // Each rememberLambda call uses its own fixed key. VolumeLambda's first constructor
            // always sets kind 0, which draws the VOL control.
            ActionCallback lambda = ComposableLambdaFactory.rememberLambda(
                    -1641235080,
                    new VolumeLambda(this.capabilities, this.listener, this.weight),
                    composer
            );
            // Kind 1 makes this KeyPadLambda draw the CH up/down control.
            ActionCallback buttons = ComposableLambdaFactory.rememberLambda(
                    -745003910,
                    new KeyPadLambda(this.capabilities, this.listener, this.weight, 1),
                    composer
            );
            // The spacing comes from the layout spec, and 24960 is a flag word passed through
            // unchanged.
            RemoteKeyboardComponents.KeyPadLayout(spec.rockerToCenterSpacing, null, lambda, this.firstModifier, buttons, composer, 24960);
            // This runs after KeyPadLayout with the same composer and 0 as its second argument, so
            // whatever it emits follows the layout.
            this.secondModifier.invoke((Object)composer, (Object)0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
