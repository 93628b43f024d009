/*
 * Message builder that starts from SettingsProto's default instance.
 */
package dramerex;

public final class SettingsProtoBuilder extends ProtoMessage.MessageBuilder {
  public SettingsProtoBuilder() {
    super(SettingsProto.defaultInstance());
  }
}
