/*
 * Holds one constant array of five attribute ids, listed in ascending order.
 */
package app.attr.ids;

public final class ViewAttrIds {
    public static final int[] viewAttrs = {
        0x0101013F,
        0x01010140,
        0x7F04023F,
        0x7F040240,
        0x7F0403C0
    };
}
