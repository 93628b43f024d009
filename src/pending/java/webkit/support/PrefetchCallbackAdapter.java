/*
 * Receives prefetch operation callbacks from the boundary and refers each one to the delegate,
 * which is cast to PrefetchCallbackPeer. If the delegate is not that type, the cast throws
 * ClassCastException.
 */
package webkit.support;

import dramerex.PrefetchCallbackPeer;

import androidx.webkit.PrefetchException;
import androidx.webkit.PrefetchNetworkException;

import org.chromium.support_lib_boundary.PrefetchOperationCallbackBoundaryInterface;

import webkit.api.PrefetchOperationPeer;

public final class PrefetchCallbackAdapter implements PrefetchOperationCallbackBoundaryInterface {
    public final PrefetchOperationPeer delegate;

    public PrefetchCallbackAdapter(PrefetchOperationPeer delegate) {
        this.delegate = delegate;
    }

    // The delegate does nothing with the result; it is only checked to be present.
    @Override
    public final void onSuccess() {
        ((PrefetchCallbackPeer) delegate).getClass();
    }

    @Override
    public final void onFailure(int errorCode, String message, int statusCode) {
        // Error code 1 selects PrefetchNetworkException and returns early, so the general
        // PrefetchException is built only for every other code.
        if (errorCode == 1) {
            new PrefetchNetworkException(message);
            ((PrefetchCallbackPeer) delegate).getClass();
            return;
        }
        new PrefetchException(message);
        ((PrefetchCallbackPeer) delegate).getClass();
    }
}
