package policy;

/** A switch that says whether a feature is on; written from its implementation. */
public interface FeatureToggle {
    boolean isEnabled();
}
