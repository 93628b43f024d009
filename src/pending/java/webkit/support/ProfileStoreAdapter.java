/*
 * Opens named profiles through a profile store boundary, provided the profile feature is enabled
 * for this build.
 */
package webkit.support;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

import webkit.api.ProfileStorePeer;
import webkit.boundary.BoundaryReflector;

public final class ProfileStoreAdapter implements ProfileStorePeer {
    public static ProfileStoreAdapter instance = null;
    public final ProfileStoreBoundaryInterface storeBoundary;

    public ProfileStoreAdapter(ProfileStoreBoundaryInterface storeBoundary) {
        this.storeBoundary = storeBoundary;
    }

    public final ComposableRenderer openProfile(String name) {
        // This gate uses isEnabledForBuild, not isSupported, so the build's enabled-feature check
        // alone decides it. When that check fails, the exception from ActionLambda.unsupported()
        // is thrown.
        if (!ActionLambda.profileFeature.isEnabledForBuild()) {
            throw ActionLambda.unsupported();
        }
        // The store returns a handler for an existing or newly created profile, which is reflected
        // into ProfileBoundaryInterface before wrapping.
        return new ComposableRenderer(
                BoundaryReflector.reflect(
                        ProfileBoundaryInterface.class,
                        storeBoundary.getOrCreateProfile(name)
                )
        );
    }
}
