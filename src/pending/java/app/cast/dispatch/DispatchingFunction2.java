/*
 * Handles two kinds of two-argument callback, selected by the captured id, with the captured
 * target object as context. Id 0 launches a FloatPairTask on the RenderScope's launch scope with
 * the two floats and returns Boolean.TRUE. Any other id aligns a packed size through a MeasureSpec
 * and wraps the resulting long as a PackedPosition.
 */
package app.cast.dispatch;

import kotlin.jvm.functions.Function2;
import launching.Launcher;
import layout.MeasureSpec;
import units.MeasureScope;
import units.PackedIntOffset;
import units.PackedPosition;

public final class DispatchingFunction2 implements Function2 {
    public final int $renderPassId;
    public final Object target;

    public DispatchingFunction2(int i, Object obj) {
        this.$renderPassId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$renderPassId;
        Object obj3 = this.target;
        switch (i) {
            case 0: {
                float first = (Float) obj;
                float second = (Float) obj2;
                RenderScope renderScope = (RenderScope) obj3;
                // The RenderScope is passed both as the source of the launch scope and into the
                // task itself, with null as the task's last argument.
                Launcher.launch(renderScope.getLaunchScope(), null, new FloatPairTask(renderScope, first, second, null), 3);
                return Boolean.TRUE;
            }
            default: {
                PackedIntOffset size = (PackedIntOffset) obj;
                MeasureScope scope = (MeasureScope) obj2;
                long packed = size.value;
                // align is given 0L as its first packed value, the size's raw long as the second,
                // and the MeasureScope. Its long result is wrapped unchanged.
                long aligned = ((MeasureSpec) obj3).align(0L, packed, scope);
                return new PackedPosition(aligned);
            }
        }
    }
}
