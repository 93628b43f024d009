/*
 * Maps an int to its ValueKind, returning UNRECOGNIZED instead of null when forNumber does not
 * know the number.
 */
package dramerex;

public final class EnumValueResolver implements yh1.d.OooO00o_2 {
    @Override // dramerex.yh1.d.OooO00o_2
    public final Object a(int i) {
        ValueKind valueKind = ValueKind.forNumber(i);
        return valueKind == null ? ValueKind.UNRECOGNIZED : valueKind;
    }
}
