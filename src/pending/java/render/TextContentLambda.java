/*
 * Replays a Compose content call when invoked with a Composer and an int. It re-invokes
 * TextContent.render with all thirteen values captured at construction, and it passes the Composer
 * from invoke. The two flag masks are run through updateChangedFlags before being passed on.
 */
package render;

import app.callbacks.ObjectSwitchFunction;

import handling.ContentHandler;

import scope.ContentScope;

import options.DisplayOptions;

import shape.ContentShape;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class TextContentLambda implements Function2 {
    public final ContentScope scope;
    public final String label;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 style;
    public final ObjectSwitchFunction callback;
    public final DisplayOptions options;
    public final ContentShape shape;
    public final float elevation;
    public final ContentHandler handler;
    public final int flags;
    public final boolean enabled;
    /**
     * Changed-parameter bitmask captured from the original call; invoke sets bit 0 before passing
     * it on.
     */
    public final int changedFlags;
    /**
     * Bitmask passed through updateChangedFlags unchanged otherwise, then given to render as its
     * last argument.
     */
    public final int defaultsFlags;
    public TextContentLambda(ContentScope scope, String label, androidx.compose.ui.Modifier modifier, Function1 style, ObjectSwitchFunction callback, DisplayOptions options, ContentShape shape, float elevation, ContentHandler handler, int flags, boolean enabled, int changedFlags, int defaultsFlags) {
        this.scope = scope;
        this.label = label;
        this.modifier = modifier;
        this.style = style;
        this.callback = callback;
        this.options = options;
        this.shape = shape;
        this.elevation = elevation;
        this.handler = handler;
        this.flags = flags;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }
    @Override
    public Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).intValue();
        // OR with 1 sets the lowest bit before the update, e.g. 6 (0b110) becomes 7 (0b111).
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int defaultsFlags = this.defaultsFlags;
        int defaultsFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultsFlags);
        ContentScope scope = this.scope;
        Function1 function1 = this.style;
        int i4 = this.flags;
        boolean z = this.enabled;
        // The Composer comes from this invocation's argument, while every other value comes from
        // the captured fields.
        TextContent.render(scope, this.label, this.modifier, function1, this.callback, this.options, this.shape, this.elevation, this.handler, i4, z, composer, i, defaultsFlags2);
        // Unit is returned to satisfy Function2.
        return kotlin.Unit.INSTANCE;
    }
}
