/*
 * Keeps fourteen arguments of one PillButtonKt.PillButton call and its change mask, and repeats
 * that call whenever it is invoked with a Composer and an Integer, returning Unit. The Integer is
 * unboxed only as a null check, so a null one throws NullPointerException and any other value is
 * ignored.
 */
package app.dispatch5;

import kotlin.Unit;
import app.canvas.CanvasBrush;
import app.compose.ComposableContent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.text.TextStyleSpec;

/**
 * Calls PillButton again with every captured argument in the original order. The change mask has
 * bit 0 set before it is resolved.
 */
public final class TextFieldLambda implements Function2 {
    public final String title;
    public final Function1 onSelect;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final TextStyleSpec textStyle;
    public final ShapeSpec shape;
    public final ColorSpec colors;
    public final boolean selected;
    public final int width;
    public final int height;
    public final com.amazon.whisperlink.filetransfer.OooO00o_2 transfer;
    public final Function1 onDismiss;
    public final CanvasBrush brush;
    public final ComposableContent dialogSettings;
    /**
     * Change mask stored at construction; invoke ORs it with 1, so for example a stored 6 is
     * resolved as 7.
     */
    public final int changed;

    /**
     * The arguments must stay in the order PillButton expects, because invoke forwards them one to
     * one.
     */
    public TextFieldLambda(String title, Function1 onSelect, androidx.compose.ui.Modifier modifier, boolean enabled,
            TextStyleSpec textStyle, ShapeSpec shape, ColorSpec colors, boolean selected, int width, int height,
            com.amazon.whisperlink.filetransfer.OooO00o_2 transfer, Function1 onDismiss, CanvasBrush brush,
            ComposableContent dialogSettings, int changed) {
        this.title = title;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.shape = shape;
        this.colors = colors;
        this.selected = selected;
        this.width = width;
        this.height = height;
        this.transfer = transfer;
        this.onDismiss = onDismiss;
        this.brush = brush;
        this.dialogSettings = dialogSettings;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer, or this cast throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The OR means the value given to updateChangedFlags always has bit 0 set, even when the
        // stored mask is 0.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ShapeSpec shape = this.shape;
        ColorSpec colors = this.colors;
        CanvasBrush brush = this.brush;
        ComposableContent dialogSettings = this.dialogSettings;
        // The fourteen stored values go first in field order, then the composer and the resolved
        // mask; PillButton reads them by position.
        PillButtonKt.PillButton(this.title, this.onSelect, this.modifier, this.enabled, this.textStyle, shape, colors,
                this.selected, this.width, this.height, this.transfer, this.onDismiss, brush, dialogSettings,
                composer, updated);
        return Unit.INSTANCE;
    }
}
