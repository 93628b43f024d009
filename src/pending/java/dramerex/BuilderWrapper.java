/*
 * Subclasses vz0.a, passing the given vz0 message straight to its constructor.
 */
package dramerex;

public final class BuilderWrapper extends vz0.a {
    public BuilderWrapper(vz0 message) {
        super(message);
    }
}
