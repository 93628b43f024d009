/*
 * Supplier chosen by kind: 0 returns the shared DefaultState, 1 returns a new MutableState on each
 * call, and any other kind returns a new FunctionHolder around IndexedFunction(3).
 */
package dramerex;

public final class SupplierFactory implements ValueProvider {
    public final int kind;

    public SupplierFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DefaultState.INSTANCE;
            case 1:
                return new MutableState();
            default:
                functions.IndexedFunction function = new functions.IndexedFunction(3);
                return new FunctionHolder(function);
        }
    }
}
