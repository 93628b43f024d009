package app.remote.ui3;

import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import app.input.RemoteKey;
import com.dalvevan.lg.remote.R;

public final class RemoteVolumeDownButton implements kotlin.jvm.functions.Function2 {
    /**
     * 0 draws the "-" volume-down icon button, and any other value draws the key pad.
     */
    public final int caseIndex;
    public final RemoteKeyHandler keyState;

    public RemoteVolumeDownButton(RemoteKeyHandler remoteKeyHandler, int i) {
        this.caseIndex = i;
        this.keyState = remoteKeyHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj2;
        switch (caseIndex) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // The body runs only when shouldExecute accepts the low two bits of obj2. Otherwise
                // skipToGroupEnd is called and nothing is drawn.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    final RemoteKeyHandler remoteKeyHandler = this.keyState;
                    boolean handlerChanged = composer.changedInstance(remoteKeyHandler);
                    // A stored value equal to the Composer.Companion.getEmpty() marker also forces a new
                    // ActionRunner. updateRememberedValue then keeps it for later passes.
                    Object onClick = composer.rememberedValue();
                    // Reuse the remembered click action unless the handler changed.
                    if (handlerChanged || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // app.remote.ui.ActionRunner case 8 (merged): one volume-down key press.
                        onClick = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> { remoteKeyHandler.sendKey(RemoteKey.VOLUME_DOWN); return kotlin.Unit.INSTANCE; };
                        composer.updateRememberedValue(onClick);
                    }
                    // The stored object is cast to kotlin.jvm.functions.Function0, so anything else kept in
                    // that slot makes this throw.
                    RemoteControlLayouts.LabeledIconButton("-", R.drawable.icon_remote_universal_volume_down, (kotlin.jvm.functions.Function0) onClick, null, null, composer, 54, 24);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    KeyGrid.KeyPad(this.keyState, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
