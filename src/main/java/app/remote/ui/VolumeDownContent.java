package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.input.RemoteKey;
import app.remote.ui3.KeyGrid;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.dalvevan.lg.remote.R;

/**
 * caseIndex 0 draws the volume-down button. Every other value renders RemoteControlSection.Content (KeyGrid.KeyPad)
 * for the controller.
 */
public final class VolumeDownContent implements Function2 {
    public final int caseIndex;
    public final RemoteKeyHandler remote;

    public VolumeDownContent(RemoteKeyHandler remoteController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.remote = remoteController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerCompat, Object changed) {
        switch (this.caseIndex) {
            case 0:
                Composer composerCompat2 = (Composer) composerCompat;
                int intValue = (Integer) changed;
                if (composerCompat2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RemoteKeyHandler remote = this.remote;
                    // Checked before reading the slot so a new controller replaces the cached
                    // dispatcher. While the controller stays the same, ActionButton receives the
                    // same callback instance on each recomposition.
                    boolean remoteChanged = composerCompat2.changed(remote);
                    Object onClick = composerCompat2.rememberedValue();
                    // Remember the click action until the controller changes
                    if (remoteChanged || onClick == Composer.Companion.getEmpty()) {
                        // app.functions.ActionDispatcher case 9 (merged): one volume-down key press.
                        onClick = (Function0<Unit>) () -> { remote.sendKey(RemoteKey.VOLUME_DOWN); return Unit.INSTANCE; };
                        composerCompat2.updateRememberedValue(onClick);
                    }
                    // This branch only ever stores ActionDispatcher (case 9) values in the slot, and that
                    // value is passed on as the click callback.
                    RemoteControlLayouts.LabeledIconButton("-", R.drawable.icon_remote_universal_volume_down, (Function0) onClick, null, null, composerCompat2, 54, 24);
                } else {
                    composerCompat2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composerCompat3 = (Composer) composerCompat;
                int intValue2 = (Integer) changed;
                if (composerCompat3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    KeyGrid.KeyPad(this.remote, null, composerCompat3, 0);
                } else {
                    composerCompat3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
