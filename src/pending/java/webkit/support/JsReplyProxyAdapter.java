/*
 * Adapts a JS reply proxy boundary interface to ReplyProxyBase, keeping the boundary in a public
 * final field.
 */
package webkit.support;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import webkit.api.ReplyProxyBase;

public final class JsReplyProxyAdapter extends ReplyProxyBase {
    public final JsReplyProxyBoundaryInterface boundary;

    public JsReplyProxyAdapter(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
