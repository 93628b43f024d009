/*
 * Holds eleven values captured at construction and, each time it is invoked with a Composer and an
 * Integer, forwards them to BorderStroke.borderSaver along with the composer and derived bit
 * words, then returns Unit. The Integer is unboxed and ignored, so only the stored fields drive
 * the call.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.cast.compose.TextMeasurer;

/**
 * Replays BorderStroke.borderSaver. type supplies the changed bits, with bit 0 forced on. y is
 * passed unchanged as the final defaults argument.
 */
public final class AdLayoutAction implements Function2 {
    public final AdItem bottom;
    public final boolean concurrency;
    public final int offset;
    public final Function1 onSubmit;
    public final Modifier position;
    public final int precision;
    public final int size;
    public final TextMeasurer top;
    public final int type;
    public final String value;
    public final int y;

    /**
     * Parameters map to fields by position, not by name: value takes the text, position the
     * Modifier, top the TextMeasurer, size i, precision i2, offset i3 and bottom the AdItem.
     */
    public AdLayoutAction(String text, Modifier modifier, TextMeasurer textMeasurer, Function1 function1, int i, boolean z, int i2, int i3, AdItem adItem, int i4, int i5) {
        this.value = text;
        this.position = modifier;
        this.top = textMeasurer;
        this.onSubmit = function1;
        this.size = i;
        this.concurrency = z;
        this.precision = i2;
        this.offset = i3;
        this.bottom = adItem;
        this.type = i4;
        this.y = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a type of 4 becomes 5 before conversion, while a type of 5 stays 5.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.type | 1);
        AdItem adItem = this.bottom;
        int defaults = this.y;
        // The order follows the constructor up to adItem, then composer, changedBits and defaults.
        BorderStroke.borderSaver(this.value, this.position, this.top, this.onSubmit, this.size, this.concurrency, this.precision, this.offset, adItem, composer, changedBits, defaults);
        return Unit.INSTANCE;
    }
}
