/*
 * Supplier that returns the shared DefaultValue instance on every get call.
 */
package dramerex;

public final class DefaultValueSupplier implements ValueProvider {
    @Override
    public final Object get() {
        return DefaultValue.INSTANCE;
    }
}
