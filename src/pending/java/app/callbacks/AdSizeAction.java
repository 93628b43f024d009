/*
 * Holds the inputs of one BorderStroke.drawPadded call and replays them, with the Composer it
 * receives, each time it is invoked, returning Unit. The constructor fixes fifteen values. invoke
 * passes thirteen of them straight through and turns the last two ints into the two change-flag
 * words that close the call.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import collection.EmptyMapHolder;
import kotlin.Unit;
import fonts.FontFamilies.TextStyle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.android.factory.PointerSelectionNode;
import text.FontSpec;
import app.cast.compose.TextMeasurer;

public final class AdSizeAction implements Function2 {
    public final boolean checked;
    public final int color;
    public final boolean enabled;
    public final Function1 index;
    public final int label;
    public final Function1 onClick;
    public final EmptyMapHolder param;
    public final int scope;
    public final TextStyle style;
    public final Modifier textStyle;
    public final FontSpec value;
    public final PointerSelectionNode weight;
    public final TextMeasurer width;
    public final int x;
    public final int y;

    /**
     * Fields are not named after their parameters: the Modifier is stored in textStyle, the
     * FontSpec in value, the EmptyMapHolder in param, the TextMeasurer in width, and i4 and i5 in
     * label and x.
     */
    public AdSizeAction(Modifier modifier, FontSpec fontSpec, Function1 function1, boolean z, EmptyMapHolder mapHolder, TextMeasurer textMeasurer, int i, boolean z2, int i2, int i3, TextStyle style, PointerSelectionNode selectionNode, Function1 function12, int i4, int i5) {
        this.textStyle = modifier;
        this.value = fontSpec;
        this.onClick = function1;
        this.enabled = z;
        this.param = mapHolder;
        this.width = textMeasurer;
        this.color = i;
        this.checked = z2;
        this.scope = i2;
        this.y = i3;
        this.style = style;
        this.weight = selectionNode;
        this.index = function12;
        this.label = i4;
        this.x = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word has bit 0 ORed in; x goes through updateChangedFlags as
        // captured. A label of 0 becomes an input of 1, while an x of 0 stays 0.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.label | 1);
        int changedBits2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.x);
        PointerSelectionNode selectionNode = this.weight;
        Function1 function1 = this.index;
        BorderStroke.drawPadded(this.textStyle, this.value, this.onClick, this.enabled, this.param, this.width, this.color, this.checked, this.scope, this.y, this.style, selectionNode, function1, composer, changedBits, changedBits2);
        return Unit.INSTANCE;
    }
}
