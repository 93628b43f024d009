/*
 * Publishes a selection handle's info to semantics: its start or end type, its current position,
 * its left or right anchor, and a flag computed from masked position bits.
 */
package app.remote.lambda;

import kotlin.jvm.functions.Function1;

import handles.HandleType;

import kotlin.Unit;

import semantics.PropertyReceiver;

public final class SelectionHandler implements Function1 {

    public final boolean isStartHandle;

    public final boolean isLeftAnchor;
    public final SelectionHandleState state;

    public SelectionHandler(SelectionHandleState state, boolean z, boolean z2) {
        this.state = state;
        this.isStartHandle = z;
        this.isLeftAnchor = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        PropertyReceiver receiver = (PropertyReceiver) obj;
        // The position is read on each invocation, so the published info follows the handle as it
        // moves.
        long position = this.state.position();
        // The last argument is false only when the position equals the unspecified marker value.
        receiver.set(SelectionKeys.HANDLE_INFO, new HandleInfo(this.isStartHandle ? HandleType.SelectionStart : HandleType.SelectionEnd, position, this.isLeftAnchor ? HandleAnchor.Left : HandleAnchor.Right, (position & 9223372034707292159L) != 9205357640488583168L));
        return Unit.INSTANCE;
    }
}
