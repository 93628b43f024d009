/*
 * Draws one of two things for the captured controller: a volume-down action button for case 0, or
 * the RemoteControlSection content for any other caseIndex. Both cases check the change mask first
 * and skip to the group end when the composer allows.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import app.functions.ActionDispatcher;
import app.remote.spec.RemoteController;
import app.remote.ui3.ControlPanel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.dalvevan.lg.remote.R;

public final class VolumeDownContent implements Function2 {
    public final int caseIndex;
    public final RemoteController remote;

    public VolumeDownContent(RemoteController remoteController, int caseIndex) {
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
                    RemoteController remote = this.remote;
                    // changed must be called on every run, before rememberedValue, so that the
                    // composer's slot reads stay in step. It reports true when the controller
                    // differs from the one stored on the previous run.
                    boolean remoteChanged = composerCompat2.changed(remote);
                    Object onClick = composerCompat2.rememberedValue();
                    // Remember the click action until the controller changes
                    if (remoteChanged || onClick == Composer.Companion.getEmpty()) {
                        // The dispatcher is rebuilt only on the first composition, when
                        // rememberedValue returns the empty marker, or after the controller
                        // changes. Otherwise the stored dispatcher is reused, so the button keeps
                        // the same click object across recompositions.
                        onClick = new ActionDispatcher(9, remote);
                        composerCompat2.updateRememberedValue(onClick);
                    }
                    ControlPanel.ActionButton("-", R.drawable.icon_remote_universal_volume_down, (Function0) onClick, null, null, composerCompat2, 54, 24);
                } else {
                    composerCompat2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composerCompat3 = (Composer) composerCompat;
                int intValue2 = (Integer) changed;
                if (composerCompat3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    RemoteControlSection.Content(this.remote, null, composerCompat3, 0);
                } else {
                    composerCompat3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
