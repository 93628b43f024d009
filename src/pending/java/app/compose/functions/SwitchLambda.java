/*
 * Acts as many two-argument functions, with the opcode fixed at construction choosing the branch
 * on each call. The branches cover a layout-direction offset, unpacking of packed ints, metric and
 * edge lists, an identity, a comparator over task listeners and two divider composables. Opcodes 0
 * to 6 have their own branches, and every other value runs the last one. Each branch casts the
 * arguments it uses, so a mismatch throws ClassCastException.
 */
package app.compose.functions;

import dramerex.ArrayFactory;
import app.callback3.TaskListener;
import app.dispatch4.StorageProvider;
import app.dispatch6.EdgeResolver;
import app.dispatch6.EdgeSet;
import app.dispatch6.PackedIntPair;
import app.settings.ui.SettingsScreenKt;
import kotlin.Unit;
import metrics.Metrics;
import app.ads.click.PaywallKt;
import state.Scope;
import unit.LayoutDirection;

public final class SwitchLambda implements lambdas.ComposableFunction2 {
    public final int opcode;

    public SwitchLambda(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.opcode) {
            case 0: {
                // For size 101 outside Ltr, the result is round(50.5 * 2) = 101; a null direction
                // also counts as outside Ltr.
                int size = (Integer) a;
                // No offset for Ltr, the full size otherwise
                return Integer.valueOf(Math.round((size / 2f) * (1f + ((LayoutDirection) b != LayoutDirection.Ltr ? -1f * -1 : -1f))));
            }
            case 1: {
                Scope scope = (Scope) a;
                PackedIntPair packedIntPair = (PackedIntPair) b;
                // The high 32 bits come first and the low 32 second, so a packed
                // 0x0000000300000007 gives [3, 7].
                return ArrayFactory.asList(new Integer[]{
                    Integer.valueOf((int) (packedIntPair.value >> 32)),
                    Integer.valueOf((int) (packedIntPair.value & 0xFFFFFFFFL))
                });
            }
            case 2: {
                Scope scope = (Scope) a;
                Metrics metrics = (Metrics) b;
                // The third entry is always a CountEntry of 0.
                return ArrayFactory.asList(new Object[]{
                    new Metrics.FloatEntry(metrics.size),
                    new Metrics.IntEntry(metrics.count),
                    new Metrics.CountEntry(0)
                });
            }
            case 3: {
                Scope scope = (Scope) a;
                EdgeSet edgeSet = (EdgeSet) b;
                StorageProvider storageProvider2 = EdgeResolver.provider;
                // Edges resolve in start, top, end, bottom order, all with the same provider and
                // scope.
                return ArrayFactory.asList(new Object[]{
                    EdgeResolver.resolve(edgeSet.start, storageProvider2, scope),
                    EdgeResolver.resolve(edgeSet.top, storageProvider2, scope),
                    EdgeResolver.resolve(edgeSet.end, storageProvider2, scope),
                    EdgeResolver.resolve(edgeSet.bottom, storageProvider2, scope)
                });
            }
            case 4: {
                Scope scope = (Scope) a;
                // Returns the second argument unchanged once the first has passed its cast.
                return b;
            }
            case 5: {
                // Ready entries sort first, by area; the rest by priority
                TaskListener taskListener = (TaskListener) a;
                TaskListener taskListener2 = (TaskListener) b;
                boolean z = taskListener.ready;
                if (z && taskListener2.ready) {
                    // Larger area sorts first: a 2 by 3 entry against a 4 by 5 one gives 20 minus
                    // 6, so 14, which puts the larger one ahead.
                    return Integer.valueOf((taskListener2.height * taskListener2.width) - (taskListener.height * taskListener.width));
                }
                if (taskListener2.ready) {
                    return 1;
                }
                if (z) {
                    return -1;
                }
                // Higher priority sorts first, as the second priority minus the first.
                return Integer.valueOf(taskListener2.priority - taskListener.priority);
            }
            case 6: {
                androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) a;
                ((Integer) b).intValue();
                // The incoming int is ignored; both divider branches pass a changed value from
                // updateChangedFlags(1).
                SettingsScreenKt.SettingsDivider(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), innerComposer);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) a;
                ((Integer) b).intValue();
                PaywallKt.Divider(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), innerComposer);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The first int is not stored; the second is the opcode.
     */
    public SwitchLambda(int unused, int opcode) {
        this.opcode = opcode;
    }
}
