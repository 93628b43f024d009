/*
 * Holds every argument of one parameterizedBoxContent call so the composition can run it again.
 * When invoked with a Composer, it recomputes the two change words from stored ints and calls the
 * composable again with the same captured values, returning Unit. The second invoke argument is
 * not used.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.cast.compose.Owner;
import app.cast.compose.TextMeasurer;
import collection.EmptyMapHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.geometry.TextDecoration;
import app.graphics.font.FontFamily;

/** Restart lambda that re-invokes the box composable with its change flags. */
public final class ParameterizedBoxLambda implements Function2 {
    public final Owner owner;
    public final Modifier modifier;
    public final long width;
    public final long height;
    public final FontFamily shape;
    public final long elevation;
    public final TextDecoration colors;
    public final long padding;
    public final int contentAlignment;
    public final boolean clip;
    public final int borderWidth;
    public final int borderColor;
    public final EmptyMapHolder scope;
    public final Function1 content;
    public final TextMeasurer layoutPolicy;
    /**
     * Despite their names, the code uses these three ints as call metadata: minWidth and minHeight
     * become the two change words and maxWidth is forwarded unchanged as the final argument.
     */
    public final int minWidth;
    public final int minHeight;
    public final int maxWidth;

    public ParameterizedBoxLambda(Owner owner, Modifier modifier, long width, long height, FontFamily shape, long elevation, TextDecoration colors, long padding, int contentAlignment, boolean clip, int borderWidth, int borderColor, EmptyMapHolder scope, Function1 content, TextMeasurer layoutPolicy, int minWidth, int minHeight, int maxWidth) {
        this.owner = owner;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.elevation = elevation;
        this.colors = colors;
        this.padding = padding;
        this.contentAlignment = contentAlignment;
        this.clip = clip;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.scope = scope;
        this.content = content;
        this.layoutPolicy = layoutPolicy;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The lowest bit is set on the first word before updateChangedFlags normalizes it, so a
        // stored 4 becomes updateChangedFlags(5); the second word goes through without that bit.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(minWidth | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(minHeight);
        // Argument order must match parameterizedBoxContent exactly, since many neighbours share
        // types such as long and int and a swap would still compile.
        ParameterizedContent.parameterizedBoxContent(this.owner, this.modifier, this.width, this.height, this.shape, this.elevation, this.colors, this.padding, this.contentAlignment, this.clip, this.borderWidth, this.borderColor, this.scope, this.content, this.layoutPolicy, (Composer) p1, changed, changed1, this.maxWidth);
        return Unit.INSTANCE;
    }
}
