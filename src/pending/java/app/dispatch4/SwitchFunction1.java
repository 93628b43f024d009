/*
 * Bundles single-argument callbacks selected by kind. One launches a transition job from an effect
 * scope, one places lists of placeables during layout, one places a single placeable at an offset
 * node's position, and one forwards to a static method of an imported class. first and second hold
 * the captured values, which each kind casts to its own types. The kind and the objects given at
 * construction must match, or invoke throws ClassCastException.
 */
package app.dispatch4;

import androidx.compose.ui.layout.Placeable;

import com.chartboost.sdk.impl.g0;
import com.chartboost.sdk.impl.p1;
import com.chartboost.sdk.impl.pb;

import coroutines.Launcher;
import coroutines.Scope;
import coroutines.StartMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import lang.ValuePair;
import runtime.EffectScope;

import java.util.ArrayList;

public final class SwitchFunction1 implements Function1 {

    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchFunction1(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1) {
        Object obj;
        switch (kind) {
            case 0: {
                final EffectScope pair = (EffectScope) p1;
                final Scope throttleConfig = (Scope) first;
                final TransitionState permits = (TransitionState) second;
                final StartMode TAG = StartMode.DEFAULT;
                final TransitionJob block = new TransitionJob(permits, null);
                // The job is launched in the captured scope with the captured TransitionState, and
                // an EffectDisposer is returned to the effect scope.
                Launcher.launch(throttleConfig, null, block, 1);
                return new EffectDisposer();
            }
            case 1: {
                final Placeable.PlacementScope $this$layout = (Placeable.PlacementScope) p1;
                ArrayList list = (ArrayList) first;
                // Entries carry either a fixed offset or a function that supplies one.
                if (list != null) {
                    // The size is read once. Each fixed-offset entry passes its placeable and
                    // packed offset to the scope's placement helper.
                    int i = list.size();
                    for (int index = 0; index < i; ++index) {
                        final ValuePair pair = (ValuePair) list.get(index);
                        Placeable.PlacementScope.OooOOOo($this$layout, (Placeable) pair.first,
                                ((geometry.PackedOffset) pair.second).packed);
                    }
                }
                // Providers in the second list are asked for their offset at placement time; a
                // null provider places its item at packed offset 0.
                list = (ArrayList) second;
                if (list != null) {
                    int i = list.size();
                    for (int index = 0; index < i; ++index) {
                        final ValuePair pair2 = (ValuePair) list.get(index);
                        final Placeable placeable = (Placeable) pair2.first;
                        final Function0 offsetProvider = (Function0) pair2.second;
                        Placeable.PlacementScope.OooOOOo($this$layout, placeable,
                                (offsetProvider != null) ? ((geometry.PackedOffset) offsetProvider.invoke()).packed : 0L);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final Placeable.PlacementScope $this$layout2 = (Placeable.PlacementScope) p1;
                final offsets.OffsetNode pair3 = (offsets.OffsetNode) first;
                final Placeable placeable2 = (Placeable) second;
                // rtlAware picks which of two placement helpers is used; both receive x and y
                // converted through the scope's o00oO0O method.
                if (pair3.rtlAware) {
                    Placeable.PlacementScope.OooOo00($this$layout2, placeable2, $this$layout2.o00oO0O(pair3.x), $this$layout2.o00oO0O(pair3.y));
                }
                else {
                    Placeable.PlacementScope.OooOOO($this$layout2, placeable2, $this$layout2.o00oO0O(pair3.x), $this$layout2.o00oO0O(pair3.y));
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 to 2 passes the stored values and the argument to g0.b and
                // returns its result unchanged.
                obj = g0.b((g0) first, (p1) second, (pb) p1);
                return obj;
            }
        }
    }
}
