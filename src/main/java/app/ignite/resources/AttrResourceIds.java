/*
 * Holds two fixed int tables, one of six entries and one of twenty-five, filled once in the static
 * initializer when the class loads.
 */
package app.ignite.resources;

public final class AttrResourceIds {
    public static final int[] ATTRS_FIRST;
    public static final int[] ATTRS_SECOND;
    static {
        // The six values run consecutively, each one more than the last.
        ATTRS_FIRST = new int[6];
        ATTRS_FIRST[0] = 2130969617;
        ATTRS_FIRST[1] = 2130969618;
        ATTRS_FIRST[2] = 2130969619;
        ATTRS_FIRST[3] = 2130969620;
        ATTRS_FIRST[4] = 2130969621;
        ATTRS_FIRST[5] = 2130969622;
        // These values also rise by one each step, except between index 2 and index 3, where the
        // value jumps by 9.
        ATTRS_SECOND = new int[25];
        ATTRS_SECOND[0] = 2130970104;
        ATTRS_SECOND[1] = 2130970105;
        ATTRS_SECOND[2] = 2130970106;
        ATTRS_SECOND[3] = 2130970115;
        ATTRS_SECOND[4] = 2130970116;
        ATTRS_SECOND[5] = 2130970117;
        ATTRS_SECOND[6] = 2130970118;
        ATTRS_SECOND[7] = 2130970119;
        ATTRS_SECOND[8] = 2130970120;
        ATTRS_SECOND[9] = 2130970121;
        ATTRS_SECOND[10] = 2130970122;
        ATTRS_SECOND[11] = 2130970123;
        ATTRS_SECOND[12] = 2130970124;
        ATTRS_SECOND[13] = 2130970125;
        ATTRS_SECOND[14] = 2130970126;
        ATTRS_SECOND[15] = 2130970127;
        ATTRS_SECOND[16] = 2130970128;
        ATTRS_SECOND[17] = 2130970129;
        ATTRS_SECOND[18] = 2130970130;
        ATTRS_SECOND[19] = 2130970131;
        ATTRS_SECOND[20] = 2130970132;
        ATTRS_SECOND[21] = 2130970133;
        ATTRS_SECOND[22] = 2130970134;
        ATTRS_SECOND[23] = 2130970135;
        ATTRS_SECOND[24] = 2130970136;
    }
}
