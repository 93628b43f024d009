/*
 * Uses the id captured at construction to choose which of two composables to run with two captured
 * objects and the Composer, returning Unit. For id 0 the objects are cast to FontSpec and List and
 * passed to ListRenderer.render. For any other id they are cast to Function0 and Modifier and
 * passed to TopBar.CloseButton.
 */
package app.callbacks;

import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import text.FontSpec;
import app.keypad.TopBar;

public final class ContentLambda implements Function2 {
    public final int $renderPassId;
    public final Object message;
    public final Object messageList$delegate;
    public final int param;

    /**
     * The first int becomes param, the flag source, and the second becomes the dispatch id. Both
     * branches OR bit 0 into param before updateChangedFlags.
     */
    public ContentLambda(int i, int i2, Object obj, Object obj2) {
        this.$renderPassId = i2;
        this.messageList$delegate = obj;
        this.message = obj2;
        this.param = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$renderPassId;
        Composer composer = (Composer) obj;
        Integer number = (Integer) obj2;
        // The two objects are cast only here, so values of the wrong types for the chosen id throw
        // ClassCastException when invoked, not when constructed.
        switch (i) {
            case 0:
                number.intValue();
                ListRenderer.render((FontSpec) this.messageList$delegate, (List) this.message, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.param | 1));
                return Unit.INSTANCE;
            default:
                number.intValue();
                TopBar.CloseButton((Function0) this.messageList$delegate, (Modifier) this.message, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.param | 1));
                return Unit.INSTANCE;
        }
    }
}
