/*
 * Fills a table sized to the count of ProtoMessage.Operation constants, setting slots 3, 4, 2, 5
 * and 6 to 1 through 5 in that order and leaving every other slot 0. Each write has its own try,
 * so a NoSuchFieldError from one does not skip the rest; a table with fewer than seven slots would
 * still fail with the uncaught ArrayIndexOutOfBoundsException.
 */
package dramerex;

public abstract class OperationSwitchMapHolder {
  public static final int[] $SwitchMap$dramerex$ProtoMessage$Operation =
      new int[ProtoMessage.Operation.values().length];

  static {
    try {
      $SwitchMap$dramerex$ProtoMessage$Operation[3] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$dramerex$ProtoMessage$Operation[4] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$dramerex$ProtoMessage$Operation[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$dramerex$ProtoMessage$Operation[5] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$dramerex$ProtoMessage$Operation[6] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
