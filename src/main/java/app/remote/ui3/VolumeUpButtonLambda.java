/*
 * Provides two composable bodies chosen by $flag. Mode 0 draws
 * TouchPadComposables.TouchPadActionBar for the handler. Any other value draws a labeled volume-up
 * button whose click sends VOLUME_UP through the handler. In both branches the Composer's
 * shouldExecute decides whether to run the body; if it returns false, the branch calls
 * skipToGroupEnd.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VolumeUpButtonLambda implements Function2 {

    public final RemoteKeyHandler $input$inlined;
    public final int $flag;

    public VolumeUpButtonLambda(RemoteKeyHandler remoteKeyHandler, int i) {
        this.$flag = i;
        this.$input$inlined = remoteKeyHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$flag) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // (iIntValue & 3) != 2 is false only when the low two bits are 1 and 0. For
                // example, 2 or 6 give false, while 0, 1 and 3 give true. Bit 0 is passed as the
                // second argument.
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Passes null as the second argument, 0 as the changed flags and 2 as the last
                    // int.
                    TouchPadComposables.TouchPadActionBar(this.$input$inlined, null, composer, 0, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((iIntValue2 & 3) != 2, iIntValue2 & 1)) {
                    // the click action is remembered until the handler changes
                    boolean inputChanged = composer2.changedInstance(this.$input$inlined);
                    // Compose returns Composer.Empty the first time this slot is read. The check
                    // below treats that the same as a changed handler, so a click lambda exists
                    // before the button is drawn.
                    Object function0RememberedValue = composer2.rememberedValue();
                    if (inputChanged || function0RememberedValue == Composer.Companion.getEmpty()) {
                        // app.dispatch2.ActionDispatcher case 10 (merged): one volume-up key press.
                        final RemoteKeyHandler handler = this.$input$inlined;
                        // The handler is copied to a local before the lambda captures it. A new
                        // lambda is built and stored only when changedInstance reports a different
                        // handler or nothing has been stored yet.
                        function0RememberedValue = (Function0<Unit>) () -> { handler.sendKey(RemoteKey.VOLUME_UP); return Unit.INSTANCE; };
                        composer2.updateRememberedValue(function0RememberedValue);
                    }
                    // Label "+" with the volume-up drawable and the remembered click lambda; 54
                    // and 24 are passed as fixed int arguments.
                    RemoteControlLayouts.LabeledIconButton("+", R.drawable.icon_remote_universal_volume_up, (Function0) function0RememberedValue, null, null, composer2, 54, 24);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
