/*
 * Builder for StateProto messages that starts from that message's default instance.
 */
package dramerex;

public final class StateProtoBuilder extends LiteMessage.Builder implements MessageView {
    public StateProtoBuilder() {
        super(StateProto.getDefaultInstance());
    }
}
