/*
 * Feature toggle whose isEnabled answers true unconditionally.
 */
package policy;

public final class AlwaysEnabled implements FeatureToggle {

    @Override
    public boolean isEnabled() {
        return true;
    }
}
