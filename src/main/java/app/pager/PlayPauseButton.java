/*
 * Emits a full-width play/pause icon button when the capabilities support MEDIA_PLAY_PAUSE, and
 * emits nothing otherwise. The press action is a GreenPressAction built from the caller's
 * play/pause callback and the key handler. It is remembered in the composition until either of
 * those inputs changes.
 */
package app.pager;

import app.remote.ui2.PagerDimens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui3.GreenPressAction;
import app.ui.neumorphic.NeumorphicButtonsKt;

import com.dalvevan.lg.remote.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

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
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The branch without support still opens and closes a group under its own key, so
            // switching support on or off replaces the group instead of mixing slots.
            if (!this.state.supports(RemoteKey.MEDIA_PLAY_PAUSE)) {
                composer.startReplaceGroup(94893069);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(94437555);
                // onPlayPause is compared by equality through changed, while the handler is
                // compared by instance on the next line.
                boolean changedInstance = composer.changed(this.onPlayPause);
                RemoteKeyHandler remoteKeyHandler = this.onKey;
                // A single | rather than || makes changedInstance run even when the first check is
                // already true; each check consumes a composer slot, and skipping one would shift
                // the later reads.
                boolean changed = changedInstance | composer.changedInstance(remoteKeyHandler);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue = new GreenPressAction(this.onPlayPause, remoteKeyHandler);
                    composer.updateRememberedValue(rememberedValue);
                }
                // The button fills the available width and is sized by PagerDimens.ButtonSize, and
                // its action is whichever GreenPressAction is currently remembered.
                NeumorphicButtonsKt.NeumorphicIconButton(R.drawable.icon_remote_universal_play_pause_only, (Function0) rememberedValue, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), true, PagerDimens.ButtonSize, null, composer, 0, 32); // ButtonsKt.indexedButton
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
