/*
 * Renders one remote-control element selected by variant; Compose calls invoke with a Composer and
 * an Integer flags value and gets Unit back. Each branch casts the untyped first and second fields
 * to the types it needs. Some branches guard their body with composer.shouldExecute and skip the
 * group otherwise. The rest ignore the flags value and call a composable with changed flags from
 * updateChangedFlags. The HOME branch adds a play/pause button only when the capabilities support
 * MEDIA_PLAY_PAUSE, and it reuses that button's click action across recompositions while the key
 * handler instance stays the same.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.ui2.PagerDimens;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import app.ui.neumorphic.ButtonsKt;
import com.dalvevan.lg.remote.R;

/**
 * Variants 0 to 11 read first and second as RemoteKeyHandler and RemoteCapabilities. The default
 * reads them as Modifier.Companion and the column's composable content. A mismatched pair throws
 * ClassCastException only when invoke runs.
 */
public final class RemoteControlSlot implements kotlin.jvm.functions.Function2 {
    /**
     * Branch selector for invoke; 0 to 11 each have a branch, and any other value takes the
     * default.
     */
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * The first int is discarded and variant comes second, unlike the typed constructor, where
     * variant is last.
     */
    public RemoteControlSlot(int ignored, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                // shouldExecute gets whether the low two bits differ from 2 and bit 0 of the flags; for
                // example, flags 2 give false and 0, and flags 3 give true and 1. When it returns
                // false, the body is skipped with skipToGroupEnd.
                if (composer.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    CrownedTopEdge.CrownedTopEdgeContent((RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObj;
                if (composer2.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    RemoteKey remoteKey = RemoteKey.HOME;
                    RemoteKeyHandler keyHandler = (RemoteKeyHandler) this.first;
                    RemoteCapabilities capabilities = (RemoteCapabilities) this.second;
                    // HOME is always drawn in this branch; the play/pause button below is
                    // optional.
                    RemoteControlLayouts.KeyedButton(remoteKey, "HOME", R.drawable.icon_remote_universal_home, keyHandler, capabilities, null, composer2, 438, 32);
                    if (capabilities.supports(RemoteKey.MEDIA_PLAY_PAUSE)) {
                        // Each arm opens a replace group with its own key, and the else arm opens
                        // an empty one. This keeps both arms structured alike, so Compose can tell
                        // the two shapes apart when support changes.
                        composer2.startReplaceGroup(786376552);
                        boolean changedInstance = composer2.changedInstance(keyHandler);
                        Object rememberedValue = composer2.rememberedValue();
                        // The action is rebuilt only when keyHandler is a different instance from
                        // the last composition, or when nothing is stored yet (the Empty
                        // sentinel). Otherwise the remembered action is reused; for example,
                        // recomposing with the same handler keeps the same RemoteKeyAction object.
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new RemoteKeyAction(keyHandler, 0);
                            composer2.updateRememberedValue(rememberedValue);
                        }
                        // The remembered value is cast to Function0, so the slot must hold the
                        // RemoteKeyAction stored above; fillMaxWidth with 1.0f makes the button
                        // span the full width offered.
                        ButtonsKt.IndexedClickableItem(R.drawable.icon_remote_universal_play_pause_only, (kotlin.jvm.functions.Function0) rememberedValue, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 26, 26, true, PagerDimens.ItemWidth, 0.0f, false, composer2, 224646, 384);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(786827261);
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerObj;
                if (composer3.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    // BACK passes a null width and 32 as the last argument, like HOME.
                    RemoteControlLayouts.KeyedButton(RemoteKey.BACK, "BACK", R.drawable.icon_remote_universal_back_smaller, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, null, composer3, 438, 32);
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerObj;
                if (composer4.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    RemoteKey remoteKey2 = RemoteKey.MENU;
                    float f = PagerDimens.ItemWidth;
                    // MENU passes the width boxed from PagerDimens.ItemWidth and 0 as the last
                    // argument.
                    RemoteControlLayouts.KeyedButton(remoteKey2, "MENU", R.drawable.icon_remote_universal_menu, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, units.BoxedDp.of(f), composer4, 438, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerObj;
                if (composer5.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    RemoteControlLayouts.KeyedButton(RemoteKey.MUTE, "MUTE", R.drawable.icon_remote_universal_mute_smaller, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, null, composer5, 438, 32);
                } else {
                    composer5.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerObj;
                if (composer6.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    // Gated by shouldExecute, unlike variant 11, which calls the same
                    // KeyboardButton directly.
                    RemoteControlLayouts.KeyboardButton((RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, composer6, 0);
                } else {
                    composer6.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                ((Integer) flagsObj).getClass();
                // The delete and close branches (6 and 7) delegate without a shouldExecute check;
                // the flags value only gets its type checked.
                ActionBarKt.renderDeleteButton((RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 7:
                ((Integer) flagsObj).getClass();
                ActionBarKt.renderCloseButton((RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 8:
                Composer composer7 = (Composer) composerObj;
                if (composer7.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    // KeypadButton takes a key and an icon but no text label, with null for the
                    // optional argument.
                    RemoteControlLayouts.KeypadButton(RemoteKey.VOLUME_DOWN, R.drawable.icon_remote_universal_volume_down, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, null, composer7, 54, 16);
                } else {
                    composer7.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 9:
                ((Integer) flagsObj).getClass();
                // NumberPad is called directly here with updateChangedFlags(1), not gated by
                // shouldExecute.
                RemoteControlLayouts.NumberPad((RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 10:
                Composer composer8 = (Composer) composerObj;
                if (composer8.shouldExecute((((Integer) flagsObj).intValue() & 3) != 2, 1 & ((Integer) flagsObj).intValue())) {
                    // Same shape as variant 8, for fast forward.
                    RemoteControlLayouts.KeypadButton(RemoteKey.MEDIA_FAST_FORWARD, R.drawable.icon_remote_universal_forward, (RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, null, composer8, 54, 16);
                } else {
                    composer8.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 11:
                ((Integer) flagsObj).getClass();
                // Same composable as variant 5, but ungated and with changed flags from
                // updateChangedFlags(1).
                RemoteControlLayouts.KeyboardButton((RemoteKeyHandler) this.first, (RemoteCapabilities) this.second, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) flagsObj).getClass();
                // Changed flags start from 49, binary 110001, so bits 0, 4 and 5 are set, rather
                // than 1 as in the other ungated branches.
                GuideLayouts.WeightedColumn((Modifier.Companion) this.first, (kotlin.jvm.functions.Function2) this.second, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Stores the handler and capabilities as first and second, the types that variants 0 to 11
     * cast them to; a variant outside that range built here reaches the default branch's
     * Modifier.Companion cast.
     */
    public RemoteControlSlot(RemoteKeyHandler keyHandler, RemoteCapabilities capabilities, int variant) {
        this.variant = variant;
        this.first = keyHandler;
        this.second = capabilities;
    }
}
