/*
 * Captures the arguments of a KeyRowsLayout call (the key list, the set of labeled keys, their
 * rows map, the key callback and alignment) so invoking it with a Composer repeats that call.
 */
package app.chart;

import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Alignment;

public final class ComposableSetMapLambda implements Function2 {
    public final List keys;
    public final Modifier modifier;
    public final Set labeledKeys;
    public final Object labeledKeyRows;
    public final Function1 onKey;
    public final Alignment contentAlignment;
    public final int changed;
    /**
     * changedExtra is forwarded untouched as the last KeyRowsLayout argument, while changed has
     * its low bit set first.
     */
    public final int changedExtra;

    /**
     * The rows parameter is typed Map but stored in an Object field.
     */
    public ComposableSetMapLambda(List keys, Modifier modifier, Set labeledKeys, Map labeledKeyRows, Function1 onKey, Alignment contentAlignment, int i, int i2) {
        this.keys = keys;
        this.modifier = modifier;
        this.labeledKeys = labeledKeys;
        this.labeledKeyRows = labeledKeyRows;
        this.onKey = onKey;
        this.contentAlignment = contentAlignment;
        this.changed = i;
        this.changedExtra = i2;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).getClass();
        // The low bit of changed is set here; the Integer argument only passes a type check.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // labeledKeyRows is kept as Object and cast back here, so anything but a Map throws on
        // re-invocation.
        RemoteKeypadKt.KeyRowsLayout(this.keys, this.modifier, this.labeledKeys, (Map) this.labeledKeyRows, this.onKey, this.contentAlignment, composer2, i, this.changedExtra);
        return Unit.INSTANCE;
    }
}
