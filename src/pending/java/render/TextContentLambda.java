package render;

import app.callbacks.ObjectSwitchFunction;
import app.core2.ComposeFlags;

import handling.ContentHandler;

import scope.ContentScope;

import options.DisplayOptions;

import shape.ContentShape;

import oO00Oo00.OooOoo0_2;

import oO00o00.OooOOOo_2;
import oO00o00.OooOO0o_2;

/**
 * Captures every render argument so the call can be made later, once a composer is supplied.
 */
public final class TextContentLambda implements OooOOOo_2 {
    public final ContentScope scope;
    public final String label;
    public final androidx.compose.ui.OooO0o_2 modifier;
    public final OooOO0o_2 style;
    public final DisplayOptions options;
    public final ContentShape shape;
    public final float elevation;
    public final ContentHandler handler;
    public final int flags;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultsFlags;
    public TextContentLambda(ContentScope scope, String label, androidx.compose.ui.OooO0o_2 modifier, OooOO0o_2 style, ObjectSwitchFunction callback, DisplayOptions options, ContentShape shape, float elevation, ContentHandler handler, int flags, boolean enabled, int changedFlags, int defaultsFlags) {
        this.scope = scope;
        this.label = label;
        this.modifier = modifier;
        this.style = style;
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
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) arg1;
        ((Integer) arg2).intValue();
        // Bit 0 is forced on in the captured changed flags before normalizing.
        int i = ComposeFlags.normalizeFlags(this.changedFlags | 1);
        int defaultsFlags = this.defaultsFlags;
        int defaultsFlags2 = ComposeFlags.normalizeFlags(defaultsFlags);
        ContentScope scope = this.scope;
        OooOO0o_2 function1 = this.style;
        int i4 = this.flags;
        boolean z = this.enabled;
        // The callback given to the constructor is never stored; null is passed in its place.
        TextContent.render(scope, this.label, this.modifier, function1, null, this.options, this.shape, this.elevation, this.handler, i4, z, composer, i, defaultsFlags2);
        return OooOoo0_2.OooO00o;
    }
}
