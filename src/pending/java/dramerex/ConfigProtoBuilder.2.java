package dramerex;

public final class ConfigProtoBuilder extends ProtoMessage.MessageBuilder {
  public ConfigProtoBuilder() {
    super(ConfigProto.defaultInstance());
  }
}
