/*
 * Composes up to two full-width labeled icon buttons, HOME and then EXIT. Each button appears only
 * when the capabilities both set the key's flag and report support for that key. Each button's
 * click handler is remembered in the composition and sends its key through the stored key handler.
 * The handler is rebuilt only when the handler instance changes. Both buttons take their height
 * from the layout spec's center button height, and the empty replace groups in the hidden branches
 * keep the group structure the same whether or not a button shows.
 */
package app.remote.ui3;

import app.remote.controls.RemoteControlLayouts;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;



import app.input.RemoteCapabilities;

import app.input.RemoteKey;

import app.remote.control.RemoteKeyHandler;

import app.remote.ui2.BasicKeysLayoutSpec;

import com.dalvevan.lg.remote.R;

import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

/**
 * A Compose content body invoked with a Composer and an Integer mask; the three fields are
 * captured once at construction and read again on every invocation.
 */
public final class HomeExitKeysContent implements Function2 {
    public final RemoteCapabilities capabilities;
    public final RemoteKeyHandler controller;
    public final BasicKeysLayoutSpec layoutSpec;

    public HomeExitKeysContent(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteController, BasicKeysLayoutSpec basicKeysLayoutSpec) {
        this.capabilities = remoteCapabilities;
        this.controller = remoteController;
        this.layoutSpec = basicKeysLayoutSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Bits 0 and 1 of the second argument decide whether to compose. When the check fails, the
        // body is skipped through composer.skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            RemoteCapabilities remoteCapabilities = this.capabilities;
            RemoteKeyHandler remoteController = this.controller;
            BasicKeysLayoutSpec basicKeysLayoutSpec = this.layoutSpec;
            // Both checks must pass; a false HOME flag or an unsupported HOME key takes the else
            // branch, which emits only an empty group.
            if (remoteCapabilities.getHome() && remoteCapabilities.supports(RemoteKey.HOME)) {
                composer.startReplaceGroup(1365639307);
                // changedInstance compares the handler with the instance recorded in the previous
                // composition, so a new handler instance leads to a fresh lambda that captures it.
                boolean changed = composer.changedInstance(remoteController);
                Object onClick = composer.rememberedValue();
                // Recreate the click handler only when the controller changed or nothing is remembered yet
                if (changed || onClick == Composer.Companion.getEmpty()) {
                    // app.core2.ActionThunk case 4, un-merged
                    onClick = (Function0<Unit>) () -> { remoteController.sendKey(RemoteKey.HOME); return Unit.INSTANCE; };
                    composer.updateRememberedValue(onClick);
                }
                // The height is read from the spec on every composition rather than remembered, so
                // a different spec takes effect at once.
                RemoteControlLayouts.LabeledIconButton("HOME", R.drawable.icon_remote_universal_home, (Function0) onClick, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), units.BoxedDp.of(basicKeysLayoutSpec.getCenterButtonHeight()), composer, 3126, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1365930490);
                composer.endReplaceGroup();
            }
            // When EXIT is hidden, an empty group is emitted and the method returns early; the
            // HOME section above has already been composed by then.
            if (!remoteCapabilities.getExit() || !remoteCapabilities.supports(RemoteKey.EXIT)) {
                composer.startReplaceGroup(1366287610);
                composer.endReplaceGroup();
                return kotlin.Unit.INSTANCE;
            }
            composer.startReplaceGroup(1365996427);
            boolean changedExit = composer.changedInstance(remoteController);
            Object onExitClick = composer.rememberedValue();
            // This uses the same remembering rule as HOME: a new lambda is built only for a
            // changed handler instance or an empty slot.
            if (changedExit || onExitClick == Composer.Companion.getEmpty()) {
                // app.core.DispatchFunction case 7, un-merged (its press is sendKey)
                onExitClick = (Function0<Unit>) () -> { remoteController.sendKey(RemoteKey.EXIT); return Unit.INSTANCE; };
                composer.updateRememberedValue(onExitClick);
            }
            RemoteControlLayouts.LabeledIconButton("EXIT", R.drawable.icon_remote_universal_exit, (Function0) onExitClick, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), units.BoxedDp.of(basicKeysLayoutSpec.getCenterButtonHeight()), composer, 3126, 0);
            composer.endReplaceGroup();
            return kotlin.Unit.INSTANCE;
        }
        // Reached only when shouldExecute returns false; the buttons composed earlier stay as they
        // are.
        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
