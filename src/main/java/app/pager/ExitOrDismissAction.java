/*
 * Click action that first closes the color popup through the shared MutableState and then forwards
 * an input to the key handler. The variant chosen at construction decides which input is sent.
 */
package app.pager;

import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.input.RemoteKey;
import androidx.compose.runtime.MutableState;

public final class ExitOrDismissAction implements Function0 {
    public final int variant;
    public final RemoteKeyHandler keyHandler;
    public final MutableState colorPopupState;

    public ExitOrDismissAction(RemoteKeyHandler remoteKeyHandler, MutableState colorPopupState, int i) {
        this.variant = i;
        this.keyHandler = remoteKeyHandler;
        this.colorPopupState = colorPopupState;
    }

    @Override
    public final Object invoke() {
        // variant 0 sends EXIT, any other value steps the volume
        switch (this.variant) {
            case 0:
                RemoteLayoutContent3.dismissColorPopup(this.colorPopupState);
                this.keyHandler.onKey(RemoteKey.EXIT);
                return Unit.INSTANCE;
            default:
                // The VOL pad builds this with variant 1, so its upper button sends onVolumeUp
                // rather than a key code.
                RemoteLayoutContent3.dismissColorPopup(this.colorPopupState);
                this.keyHandler.onVolumeUp();
                return Unit.INSTANCE;
        }
    }
}
