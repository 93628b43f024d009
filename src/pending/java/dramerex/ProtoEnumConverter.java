/*
 * Converts a number to ProtoEnumType, returning UNRECOGNIZED rather than null when the number
 * matches no constant.
 */
package dramerex;

public final class ProtoEnumConverter implements ProtoSupport.Enums.Converter {
  @Override
  public final Object forNumber(int i) {
    ProtoEnumType value = ProtoEnumType.fromNumber(i);
    return value == null ? ProtoEnumType.UNRECOGNIZED : value;
  }
}
