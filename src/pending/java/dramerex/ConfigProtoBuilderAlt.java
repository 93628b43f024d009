package dramerex;

public final class ConfigProtoBuilderAlt extends ProtoMessage.MessageBuilder {
  public ConfigProtoBuilderAlt() {
    super(ConfigProto.defaultInstance());
  }
}
