/*
 * Builder for ConfigProto messages that starts from that message's default instance.
 */
package dramerex;

public final class ConfigProtoBuilder extends LiteMessage.Builder implements MessageView {
    public ConfigProtoBuilder() {
        super(ConfigProto.getDefaultInstance());
    }
}
