/*
 * Composable content that draws a full-width play/pause key when the capabilities support
 * RemoteKey.MEDIA_PLAY_PAUSE, and an empty group otherwise. The click handler is a
 * GreenButtonAction built from the stored content function and controller. It is cached in the
 * composition and rebuilt only when either input changes.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui.GreenButtonAction;
import app.ui.neumorphic.ButtonsKt;
import com.dalvevan.lg.remote.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class PlayPauseButtonContent implements Function2 {
    public final RemoteKeyHandler callbacks;
    public final Function0 content;
    public final RemoteCapabilities keyState;

    public PlayPauseButtonContent(final RemoteCapabilities keyState, final Function0 content, final RemoteKeyHandler callbacks) {
        super();
        this.keyState = keyState;
        this.content = content;
        this.callbacks = callbacks;
    }

    private Object invoke(final Composer composer, final Integer n) {
        final int changedFlags = n;
        // When the low two flag bits are 2 and the composer allows skipping, skipToGroupEnd reuses
        // the earlier output instead of drawing.
        if (composer.shouldExecute((changedFlags & 0x3) != 0x2, changedFlags & 0x1)) {
            final RemoteKey media_PLAY_PAUSE = RemoteKey.MEDIA_PLAY_PAUSE;
            if (this.keyState.supports(media_PLAY_PAUSE)) {
                composer.startReplaceGroup(94437555);
                final Function0 contentAction = this.content;
                final boolean contentChanged = composer.changed(contentAction);
                final RemoteKeyHandler remoteController = this.callbacks;
                // Both changed checks run on every pass because of the bitwise |. content is
                // compared by equality and the controller by instance identity.
                final boolean anyChanged = contentChanged | composer.changedInstance(remoteController);
                Object o = composer.rememberedValue();
                if (anyChanged || o == Composer.Companion.getEmpty()) {
                    o = new GreenButtonAction(contentAction, remoteController);
                    composer.updateRememberedValue(o);
                }
                // Draws with the play/pause-only icon and passes PagerDimens.ButtonSize among its
                // dimension arguments.
                ButtonsKt.playPauseKey(R.drawable.icon_remote_universal_play_pause_only, (Function0) o,
                        androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                        0.0f, 0.0f, true, PagerDimens.ButtonSize, 0.0f, false, composer, 1769862, 0x198);
                composer.endReplaceGroup();
            }
            else {
                // An unsupported key still opens and closes a keyed group, which keeps the group
                // structure aligned when support changes.
                composer.startReplaceGroup(94893069);
                composer.endReplaceGroup();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return this.invoke((Composer) o, (Integer) o2);
    }
}
