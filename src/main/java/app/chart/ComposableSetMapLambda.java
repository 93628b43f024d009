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
    public final List items;
    public final Modifier modifier;
    public final Set keys;
    public final Object map;
    public final Function1 measurePolicy;
    public final Alignment style;
    public final int changed;
    public final int changedExtra;

    /**
     * Arguments are stored by position, and invoke forwards them in this same order, so the order
     * must stay aligned with KeyRowsLayout's parameters.
     */
    public ComposableSetMapLambda(List list, Modifier onSelect, Set flags, Map visibilityMap, Function1 onPress, Alignment onLongPress, int i, int i2) {
        this.items = list;
        this.modifier = onSelect;
        this.keys = flags;
        this.map = visibilityMap;
        this.measurePolicy = onPress;
        this.style = onLongPress;
        this.changed = i;
        this.changedExtra = i2;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).getClass();
        // Only changed gets the low bit set; changedExtra is passed as given.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Object map = this.map;
        Alignment onLongPress = this.style;
        int i2 = this.changedExtra;
        // map is kept as Object and cast back here, so anything but a Map throws on re-invocation.
        RemoteKeypadKt.KeyRowsLayout(this.items, this.modifier, this.keys, (Map) map, this.measurePolicy, onLongPress, composer2, i, i2);
        return Unit.INSTANCE;
    }
}
