/*
 * Feature flags that count as supported when their SDK check passes, or when their key appears in
 * a set of enabled names built from FeatureNames.Defaults. Each subclass supplies only checkSdk.
 * The constructor registers every flag in allInstances. Since equals is not overridden, that set
 * keeps each instance by identity, even two with the same key.
 */
package webkit.support;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;

public abstract class FeatureFlag implements ConditionalFeature {
    /**
     * As a nested holder, this class builds the enabled set only on its first use.
     */
    public static final class KnownFeatures {
        public static final HashSet enabledFeatures = new HashSet(
                Arrays.asList(FeatureNames.Defaults.names.getNames()));
    }

    public final static HashSet allInstances = new HashSet();
    public final String featureName;
    public final String featureKey;

    public FeatureFlag(String featureName, String featureKey) {
        this.featureName = featureName;
        this.featureKey = featureKey;
        allInstances.add(this);
    }

    @Override
    public final String getName() {
        return featureName;
    }

    // On eng and userdebug builds the ":dev" variant of the key also counts.
    public boolean isEnabledForBuild() {
        // Example: key "x" is missing from the set, but "x:dev" is present. That flag reports
        // enabled only when Build.TYPE is eng or userdebug; on a user build it is false.
        if (KnownFeatures.enabledFeatures.contains(featureKey)) {
            return true;
        }
        if ("eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE)) {
            return KnownFeatures.enabledFeatures.contains(featureKey + ":dev");
        }
        return false;
    }

    @Override
    public final boolean isSupported() {
        // The SDK check runs first and short-circuits, so the enabled set is read only when the
        // SDK check fails. For example, an Api28Feature on SDK 27 is supported only through its
        // key.
        return checkSdk() || isEnabledForBuild();
    }

    public abstract boolean checkSdk();

    public static class NeverSupportedFeature extends FeatureFlag {
        public NeverSupportedFeature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean checkSdk() {
            // With this check always false, support depends entirely on the enabled-features set.
            return false;
        }
    }

    public static final class UniversalFeature extends FeatureFlag {
        public UniversalFeature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean checkSdk() {
            return true;
        }
    }

    public static final class AlwaysSupportedFeature extends FeatureFlag {
        public AlwaysSupportedFeature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean checkSdk() {
            return true;
        }
    }

    public static final class Api26Feature extends FeatureFlag {
        public Api26Feature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean checkSdk() {
            // The comparison is inclusive, so SDK 26 itself qualifies.
            return (26 <= Build.VERSION.SDK_INT);
        }
    }

    public static final class Api27Feature extends FeatureFlag {
        public Api27Feature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean checkSdk() {
            return (27 <= Build.VERSION.SDK_INT);
        }
    }

    public static final class Api28Feature extends FeatureFlag {
        public Api28Feature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean checkSdk() {
            return (28 <= Build.VERSION.SDK_INT);
        }
    }

    public static final class Api29Feature extends FeatureFlag {
        public Api29Feature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean checkSdk() {
            return (29 <= Build.VERSION.SDK_INT);
        }
    }

    public static class Api33Feature extends FeatureFlag {
        public Api33Feature(String featureName, String featureKey) {
            super(featureName, featureKey);
        }

        @Override
        public final boolean checkSdk() {
            return (33 <= Build.VERSION.SDK_INT);
        }
    }
}
