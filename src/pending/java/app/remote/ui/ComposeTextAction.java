/*
 * Re-invokes SpringSpec.paintImage with eight captured values and the composer the lambda is
 * called with. The second argument is only checked to be an Integer; the changed mask is built
 * from the captured flags instead.
 */
package app.remote.ui;


import painter.PainterBase;

import scale.ScaleMode;

import layout.Placement;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/** Lambda body: call the shared {@code SpringSpec.paintImage} helper. */
public final class ComposeTextAction implements Function2 {
    public final PainterBase owner;
    public final String label;
    public final androidx.compose.ui.Modifier modifier;
    public final Placement colors;
    public final ScaleMode style;
    public final float size;
    public final int flags;
    public final int mode;

    /**
     * The opacity parameter is stored in style and opacity2 in size; the other parameters go to
     * fields of the same name.
     */
    public ComposeTextAction(PainterBase owner, String label, androidx.compose.ui.Modifier modifier,
                                Placement colors, ScaleMode opacity,
                                float opacity2, int flags, int mode) {
        this.owner = owner;
        this.label = label;
        this.modifier = modifier;
        this.colors = colors;
        this.style = opacity;
        this.size = opacity2;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object ao, Object ao2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) ao;
        ((Integer) ao2).getClass();
        // With flags 4, flags | 1 gives 5, which passes through updateChangedFlags as the changed
        // mask; mode is passed unchanged.
        SpringSpec.paintImage(owner, label, modifier, colors, style,
                size, c,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), mode);
        return Unit.INSTANCE;
    }
}
