/*
 * Serves as the composable body for two unrelated things, picked by kind: a MUTE labeled key sized
 * from the layout spec, or a title dialog built from a title, a message and a callback. Kind 0 is
 * a skippable content body that honours shouldExecute. Kind 1 replays the dialog every time with a
 * fixed changed mask. The untyped subject, detail and extra fields are cast back according to
 * kind, so they must hold what the matching constructor stored.
 */
package app.remote.ui3;


import ads.banner.TitleDialogKt;

import androidx.compose.runtime.Composer;

import app.input.RemoteCapabilities;

import app.input.RemoteKey;

import app.remote.control.RemoteKeyHandler;

import app.remote.ui2.BasicKeysLayoutSpec;

import com.dalvevan.lg.remote.R;

import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class MuteKeyContent implements Function2 {
    // 0: mute key, otherwise title dialog
    public final int kind;
    public final Object subject;
    public final Object detail;
    public final Object extra;

    /**
     * Kind 1 stores the dialog title in subject, the message in detail and the callback in extra.
     */
    public MuteKeyContent(String str, String str2, Function0 function0, int i) {
        this.kind = 1;
        this.subject = str;
        this.detail = str2;
        this.extra = function0;
    }

    /**
     * Kind 0 stores the handler in subject and the capabilities in detail, the reverse of their
     * order in the parameter list.
     */
    public MuteKeyContent(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteController, BasicKeysLayoutSpec basicKeysLayoutSpec) {
        this.kind = 0;
        this.subject = remoteController;
        this.detail = remoteCapabilities;
        this.extra = basicKeysLayoutSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // This is the same skip test as a content body: a mask of 2 makes the first
                // argument false and bit 0 equal to 0, so the composer may skip to the group end
                // below.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RemoteKey remoteKey = RemoteKey.MUTE;
                    BasicKeysLayoutSpec basicKeysLayoutSpec = (BasicKeysLayoutSpec) this.extra;
                    // The height comes straight from the spec's field on each composition rather
                    // than from a remembered value.
                    Dp height = units.BoxedDp.of(basicKeysLayoutSpec.centerButtonHeight);
                    ControlPanel.labeledKey(remoteKey, "MUTE", R.drawable.icon_remote_universal_mute_smaller, (RemoteKeyHandler) this.subject, (RemoteCapabilities) this.detail, height, composer, 438, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String message = (String) this.detail;
                Function0 onConfirm = (Function0) this.extra;
                // The title, message and callback are cast back from subject, detail and extra, in
                // the order the kind 1 constructor stored them.
                TitleDialogKt.TitleDialog((String) this.subject, message, onConfirm, composer2, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
