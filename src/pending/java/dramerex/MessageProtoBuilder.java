/*
 * Builder that passes MessageProto's default instance to its vz0.a base.
 */
package dramerex;

public final class MessageProtoBuilder extends vz0.a {
    public MessageProtoBuilder() {
        super(MessageProto.getDefaultInstance());
    }
}
