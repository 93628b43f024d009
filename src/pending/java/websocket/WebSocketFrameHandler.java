/*
 * Translates between web socket frames and raw buffers in both directions. Inbound binary and
 * continuation frames are unwrapped to their content, outbound buffers are wrapped in binary
 * frames, and control frames are handled here.
 */
package websocket;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.ContinuationWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

import errors.ErrorReporter;

import channel.ChannelAnnotations;
import channel.ChannelContext;
import channel.ChannelDuplexAdapter;
import channel.ChannelPromise;

@ChannelAnnotations.Sharable
public final class WebSocketFrameHandler extends ChannelDuplexAdapter {

    /**
     * Matches the annotation; the handler has no fields, so one instance can sit in several
     * pipelines.
     */
    @Override
    public final boolean isSharable() {
        return true;
    }

    @Override
    public final void channelRead(final ChannelContext ctx, final Object msg) {
        if (msg instanceof WebSocketFrame) {
            WebSocketFrame frame = (WebSocketFrame) msg;
            // The frame is not released because its content buffer is handed on, and releasing
            // that buffer downstream frees it.
            if (msg instanceof BinaryWebSocketFrame || msg instanceof ContinuationWebSocketFrame) {
                // Binary payloads are passed on as raw buffers
                ctx.fireChannelRead(frame.content());
            } else if (msg instanceof TextWebSocketFrame) {
                // Released here because the frame is dropped and nothing else will free it.
                frame.release();
                ErrorReporter.report(ctx.channel(), "Must not receive text websocket frames");
            } else if (msg instanceof CloseWebSocketFrame) {
                frame.release();
                ctx.close();
            } else if (msg instanceof PingWebSocketFrame) {
                // No release: the pong reuses the ping's content buffer, so that buffer now
                // belongs to the pong.
                ctx.channel().writeAndFlush(new PongWebSocketFrame(frame.content()));
            } else {
                // Any other frame, such as a pong from the peer, is freed and dropped.
                frame.release();
            }
        } else {
            ctx.fireChannelRead(msg);
        }
    }

    @Override
    public final void write(final ChannelContext ctx, final Object msg, final ChannelPromise promise) {
        // Outgoing buffers are wrapped in binary frames
        if (msg instanceof ByteBuf) {
            // The binary frame takes over the buffer without copying it, and the caller's promise
            // follows the wrapped write.
            ctx.write(new BinaryWebSocketFrame((ByteBuf) msg), promise);
        } else {
            ctx.write(msg, promise);
        }
    }

}
