/*
 * Produces a value on demand, chosen by kind. Kind 0 builds a new LazyState from the current
 * values of two LifecycleEventState holders and the int returned by a Function0. Any other kind
 * returns ni.a applied to the three stored objects.
 */
package app.layout;

import app.core.LazyHandler;
import app.functions.ContentFunction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.lambda.LifecycleEventState;

import com.chartboost.sdk.impl.ni;

public final class LazyValueProvider implements Function0 {
    public final int kind;
    public final Object source;
    public final Object transform;
    public final Object fallback;

    public LazyValueProvider(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.source = obj;
        this.transform = obj2;
        this.fallback = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The states and the Function0 are read at each call, not at construction, so
                // every call sees their latest values.
                return new LazyState((ContentFunction) ((LifecycleEventState) this.source).getValue(), (Function1) ((LifecycleEventState) this.transform).getValue(), ((Number) ((Function0) this.fallback).invoke()).intValue());
            default:
                return ni.a((LazyHandler) this.source, (ni) this.transform, (LazyHandler) this.fallback);
        }
    }
}
