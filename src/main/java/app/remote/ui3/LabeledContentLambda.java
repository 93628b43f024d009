/*
 * Keeps a String, a long and a Function0. When invoked with a Composer, it calls
 * KeypadComponents.ColorLabel with them in that order.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledContentLambda implements Function2 {

    public final long $icon;
    public final Function0<Unit> $content;
    public final String $label;

    /**
     * The long is stored in $icon and becomes ColorLabel's second argument. The String and the
     * callback are held as given.
     */
    public LabeledContentLambda(String str, long j, Function0<Unit> function0, int i) {
        this.$label = str;
        this.$icon = j;
        this.$content = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // The flags come from the constant 55, not from a stored value, so they are the same on
        // every call.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
        KeypadComponents.ColorLabel(this.$label, this.$icon, this.$content, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
