/*
 * Subclasses vz0.a, seeding it with DefaultMessage's default instance.
 */
package dramerex;

public final class DefaultBuilder extends vz0.a {
    public DefaultBuilder() {
        super(DefaultMessage.getDefaultInstance());
    }
}
