package app.pager;

import androidx.compose.foundation.layout.OooO0oO_2;
import androidx.compose.runtime.OooO00o_2;
import androidx.compose.ui.OooO0o_2;

import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui3.GreenPressAction;
import app.ui.neumorphic.ButtonsKt;

import com.dalvevan.lg.remote.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The play/pause button is shown only when MEDIA_PLAY_PAUSE is supported. Otherwise an empty group
 * with its own key is opened and closed.
 */
public final class PlayPauseButton implements Function2 {
    public final RemoteCapabilities state;
    public final Function0 onPlayPause;
    public final RemoteKeyHandler onKey;

    public PlayPauseButton(RemoteCapabilities remoteCapabilities, Function0 function0, RemoteKeyHandler remoteKeyHandler) {
        this.state = remoteCapabilities;
        this.onPlayPause = function0;
        this.onKey = remoteKeyHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OooO00o_2 composer = (OooO00o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
            if (!this.state.supportsKey(RemoteKey.MEDIA_PLAY_PAUSE)) {
                composer.Oooo0o0(94893069);
                composer.Oooo000();
            } else {
                composer.Oooo0o0(94437555);
                boolean changedInstance = composer.Oooo0OO(this.onPlayPause);
                RemoteKeyHandler remoteKeyHandler = this.onKey;
                // Uses | rather than || so both change checks run each time. The GreenPressAction
                // is rebuilt when onPlayPause or onKey changes, or when the sentinel is stored.
                boolean changed = changedInstance | composer.OooOoO(remoteKeyHandler);
                Object rememberedValue = composer.OooOo();
                if (changed || rememberedValue == OooO00o_2.OooO00o_3.OooO00o) {
                    rememberedValue = new GreenPressAction(this.onPlayPause, remoteKeyHandler);
                    composer.OooOOoo(rememberedValue);
                }
                ButtonsKt.indexedButton(R.drawable.icon_remote_universal_play_pause_only, (Function0) rememberedValue, OooO0oO_2.OooO0OO(OooO0o_2.OooO00o_2.Oooo0O0, 1.0f), 0.0f, 0.0f, true, Dimens.MediumGap, 0.0f, false, composer, 1769862, 408);
                composer.Oooo000();
            }
        } else {
            composer.OooOooo();
        }
        return Unit.INSTANCE;
    }
}
