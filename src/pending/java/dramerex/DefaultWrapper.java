/*
 * Subclasses FeatureFlags, passing the given Builder to its constructor and adding nothing.
 */
package dramerex;

public final class DefaultWrapper extends FeatureFlags {

    public DefaultWrapper(Builder b) {
        super(b);
    }

}
