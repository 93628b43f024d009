/*
 * Recomposition callback that calls ImageContent.image again with the captured painter,
 * description, modifier, alignment, content scale, alpha and default mask. It passes along the
 * composer it receives, and its second argument is ignored.
 */
package app.core2;

import alignment.MeasureSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import painting.ComposeState;
import scaling.ComposeScope;

public final class ComposeContentAction implements Function2 {
    public final ComposeState painter;
    public final String contentDescription;
    public final Modifier modifier;
    public final MeasureSpec alignment;
    public final ComposeScope contentScale;
    public final float alpha;
    /**
     * changed and defaults are the bit masks from the original call, and they are replayed on each
     * invocation.
     */
    public final int changed;
    public final int defaults;

    public ComposeContentAction(ComposeState painter, String contentDescription, Modifier modifier, MeasureSpec alignment,
            ComposeScope contentScale, float alpha, int changed, int defaults) {
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest bit is set on the captured flags before the Compose runtime's
        // updateChangedFlags adjusts them; for example, changed 6 becomes 7 before that call.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        float contentAlpha = alpha;
        int defaultMask = defaults;
        ImageContent.image(painter, contentDescription, modifier, alignment, contentScale, contentAlpha, composer, flags, defaultMask);
        return Unit.INSTANCE;
    }
}
