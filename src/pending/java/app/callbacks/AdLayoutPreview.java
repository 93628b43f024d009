/*
 * Captures eleven values and, when invoked with a Composer and an Integer, forwards them to
 * BorderStroke.drawBorder along with the composer and two derived changed-bit words, then returns
 * Unit. The incoming Integer is only unboxed, and every other argument comes from the fields set
 * once in the constructor.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import collection.EmptyMapHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import text.FontSpec;
import app.cast.compose.TextMeasurer;

/**
 * Replays BorderStroke.drawBorder. width gives the first changed-bit word with bit 0 forced on. y
 * gives the second word as is.
 */
public final class AdLayoutPreview implements Function2 {
    public final boolean concurrency;
    public final int index;
    public final EmptyMapHolder modifier;
    public final Function1 onSubmit;
    public final Modifier scope;
    public final FontSpec state;
    public final int total;
    public final TextMeasurer type;
    public final int value;
    public final int width;
    public final int y;

    /**
     * Field names do not describe their contents: value takes i, index i2, total i3, modifier the
     * EmptyMapHolder, width i4 and y i5.
     */
    public AdLayoutPreview(FontSpec fontSpec, Modifier modifier, TextMeasurer textMeasurer, Function1 function1, int i, boolean z, int i2, int i3, EmptyMapHolder mapHolder, int i4, int i5) {
        this.state = fontSpec;
        this.scope = modifier;
        this.type = textMeasurer;
        this.onSubmit = function1;
        this.value = i;
        this.concurrency = z;
        this.index = i2;
        this.total = i3;
        this.modifier = mapHolder;
        this.width = i4;
        this.y = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a width of 6 becomes 7 before conversion, and an odd width is unchanged.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.width | 1);
        // y is not ORed with 1, so a y of 0 is converted from 0, not from 1.
        int changedBits2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.y);
        int i = this.total;
        EmptyMapHolder mapHolder = this.modifier;
        // state holds the FontSpec and type the TextMeasurer. total and modifier come just before
        // composer, in constructor order.
        BorderStroke.drawBorder(this.state, this.scope, this.type, this.onSubmit, this.value, this.concurrency, this.index, i, mapHolder, composer, changedBits, changedBits2);
        return Unit.INSTANCE;
    }
}
