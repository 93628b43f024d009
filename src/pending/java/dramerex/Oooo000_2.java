/*
 * Extends vz0.a, passing the given vz0 instance straight to its superclass.
 */
package dramerex;

public final class Oooo000_2 extends vz0.a implements o0OoOoo0_2 {
    public Oooo000_2(vz0 defaultInstance) {
        super(defaultInstance);
    }
}
