/*
 * Turns a page invocation handler into a BoundaryPeer. The handler is reflected into a
 * WebViewPageBoundaryInterface, which is asked for its peer and given a factory that builds a new
 * adapter around that interface.
 */
package webkit.support;

import java.lang.reflect.InvocationHandler;
import java.util.Objects;

import org.chromium.support_lib_boundary.WebViewPageBoundaryInterface;

import webkit.api.BoundaryPeer;
import webkit.boundary.BoundaryReflector;

public final class WebViewPageAdapter implements BoundaryPeer {
    private final WebViewPageBoundaryInterface mPageBoundaryInterface;

    public WebViewPageAdapter(WebViewPageBoundaryInterface pageBoundaryInterface) {
        mPageBoundaryInterface = pageBoundaryInterface;
    }

    public static BoundaryPeer wrapPage(InvocationHandler invocationHandler) {
        WebViewPageBoundaryInterface pageBoundaryInterface = BoundaryReflector.reflect(
                WebViewPageBoundaryInterface.class, invocationHandler
        );
        Object createdPeer = pageBoundaryInterface.getOrCreatePeer(() -> new WebViewPageAdapter(pageBoundaryInterface));
        // A null peer throws NullPointerException here, and a peer of another type fails the cast
        // with ClassCastException.
        Objects.requireNonNull(createdPeer);
        BoundaryPeer peer = (BoundaryPeer) createdPeer;
        return peer;
    }
}
