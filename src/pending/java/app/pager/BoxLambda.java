/*
 * Replays one UniversalPadModeSection call. invoke takes a Composer and an Integer, ignores the
 * Integer, and passes eight captured values, the composer, a changed value and the height field.
 */
package app.pager;

import androidx.compose.foundation.layout.ColumnScope;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoxLambda implements Function2 {

    public final ColumnScope state;

    public final ButtonBar colors;

    public final RemoteKeyHandler shape;

    public final RemoteCapabilities typography;

    /**
     * header, footer and content are forwarded as Function2 without any cast.
     */
    public final Function2 header;

    public final Function2 footer;

    public final boolean clipToBounds;

    public final Function2 content;

    /**
     * The only float, passed just before the composer.
     */
    public final float alpha;

    /**
     * Used only as the changed seed: it is OR-ed with 1 and then converted, so width 4 becomes 5
     * before conversion.
     */
    public final int width;

    /**
     * Passed unconverted as the last argument.
     */
    public final int height;

    public BoxLambda(ColumnScope state, ButtonBar colors, RemoteKeyHandler shape, RemoteCapabilities typography, Function2 header, Function2 footer, boolean clipToBounds, Function2 content, float alpha, int width, int height) {
        this.state = state;
        this.colors = colors;
        this.shape = shape;
        this.typography = typography;
        this.header = header;
        this.footer = footer;
        this.clipToBounds = clipToBounds;
        this.content = content;
        this.alpha = alpha;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.width | 1);
        UniversalPadModeSectionKt.UniversalPadModeSection(this.state, this.colors, this.shape, this.typography, this.header, this.footer, this.clipToBounds, this.content, this.alpha, composer, changedFlags, this.height);
        return Unit.INSTANCE;
    }
}
