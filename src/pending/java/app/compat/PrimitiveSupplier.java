/*
 * Lazily reads one item from a host: each invoke looks up the stored index in the host's current
 * state rather than a cached item.
 */
package app.compat;

import kotlin.jvm.functions.Function0;

public final class PrimitiveSupplier implements Function0 {
    public final /* synthetic */ int $index;
    public final /* synthetic */ ItemHost this$0;

    public PrimitiveSupplier(ItemHost host, int index) {
        this.this$0 = host;
        this.$index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.this$0.state.items.itemAt(this.$index);
    }
}
