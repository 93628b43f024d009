/*
 * Subclass of vz0.a marked as BuilderAccess that only hands its vz0 argument to the superclass
 * constructor.
 */
package dramerex;

public final class ActionWrapper extends vz0.a implements BuilderAccess {
    public ActionWrapper(vz0 vz0Var) {
        super(vz0Var);
    }
}
