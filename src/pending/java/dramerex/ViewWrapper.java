/*
 * Subclasses vz0.a, handing the given vz0 state to its constructor unchanged.
 */
package dramerex;

public final class ViewWrapper extends vz0.a {

    public ViewWrapper(vz0 newState) {
        super(newState);
    }

}
