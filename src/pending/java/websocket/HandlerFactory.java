/*
 * Supplies WebSocketFrameHandler objects, creating a new one on every get call; Holder keeps one
 * shared factory.
 */
package websocket;

import inject.ValueSupplier;

public final class HandlerFactory implements ValueSupplier {

    @Override
    public final Object get() {
        return new WebSocketFrameHandler();
    }

    public static final class Holder {

        public static final HandlerFactory instance = new HandlerFactory();

    }

}
