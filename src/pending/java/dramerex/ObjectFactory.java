/*
 * Supplies a new DefaultOptions object on every get call.
 */
package dramerex;

public final class ObjectFactory implements InstanceSupplier {
    @Override
    public final Object get() {
        return new DefaultOptions();
    }
}
