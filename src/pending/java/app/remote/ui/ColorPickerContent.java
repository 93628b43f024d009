/*
 * Composable body wrapper that redraws either the keyboard content or a brand toggle from four
 * captured values, returning Unit. The last constructor argument becomes kind. owner, model and
 * modifier are held as Object, so each branch casts them to the types its target needs, and a
 * mismatch shows up only as a ClassCastException when invoke runs.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import brands.Brand;
import callbacks.ActionCallback;
import colors.ColorModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorPickerContent implements Function2 {
    public final int kind;
    public final Object owner;
    public final Object model;
    public final boolean enabled;
    public final Object modifier;

    /**
     * changed is accepted but not stored, and any flags value other than 0 selects the toggle
     * branch.
     */
    public ColorPickerContent(Object owner, Object model, boolean enabled, Object modifier, int changed, int flags) {
        this.kind = flags;
        this.owner = owner;
        this.model = model;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    // kind 0 draws the keyboard content, any other kind the brand toggle
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // This branch needs owner as RemoteKeyHandler, model as RemoteCapabilities and
                // modifier as androidx.compose.ui.Modifier.Companion.
                KeyLayouts.KeyboardContent((RemoteKeyHandler) this.owner, (RemoteCapabilities) this.model, (boolean) this.enabled, (androidx.compose.ui.Modifier.Companion) this.modifier, (Composer) composer, (int) changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                // This branch needs owner as Brand, model as ColorModel and modifier as
                // ActionCallback, so the same fields carry different types than in kind 0.
                SettingsToggles.AppleToggle((Brand) this.owner, (ColorModel) this.model, (boolean) this.enabled, (ActionCallback) this.modifier, (Composer) composer2, (int) changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
