/*
 * Message builder that starts from OptionsProto's default instance.
 */
package dramerex;

public final class OptionsProtoBuilder extends ProtoMessage.MessageBuilder {
  public OptionsProtoBuilder() {
    super(OptionsProto.defaultInstance());
  }
}
