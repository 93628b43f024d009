/*
 * Holds eleven constant arrays of attribute ids; every array lists its values in ascending order,
 * with the 0x0101 values ahead of the 0x7F04 values.
 */
package app.theme.attr;

public final class ThemeAttrIds {
    /**
     * The same values as attrGroup10 without its 0x0101036B, 0x0101036C, 0x7F040562 and 0x7F040563
     * entries.
     */
    public static final int[] attrGroup1 = {
        0x010101EF,
        0x010101F0,
        0x010101F1,
        0x7F0401DE,
        0x7F040559,
        0x7F04055A
    };

    /**
     * Twelve entries in ascending order: six consecutive ids from 0x010101F2 to 0x010101F7,
     * followed by six 0x7F04 ids.
     */
    public static final int[] attrGroup2 = {
        0x010101F2,
        0x010101F3,
        0x010101F4,
        0x010101F5,
        0x010101F6,
        0x010101F7,
        0x7F0401D7,
        0x7F0401D8,
        0x7F0401D9,
        0x7F0401DD,
        0x7F04041D,
        0x7F04045B
    };

    /**
     * A single entry, equal to the last entry of attrGroup4.
     */
    public static final int[] attrGroup3 = {
        0x7F040646
    };

    public static final int[] attrGroup4 = {
        0x010100B2,
        0x010101F8,
        0x7F040221,
        0x7F040222,
        0x7F040646
    };

    /**
     * The first four entries of attrGroup4, without its trailing 0x7F040646.
     */
    public static final int[] attrGroup5 = {
        0x010100B2,
        0x010101F8,
        0x7F040221,
        0x7F040222
    };

    /**
     * Thirty-six entries in ascending order; a new id belongs at its sorted position, not at the
     * end.
     */
    public static final int[] attrGroup6 = {
        0x01010002,
        0x0101000D,
        0x0101000E,
        0x010100F2,
        0x010101E1,
        0x010101E6,
        0x010101E8,
        0x010101E9,
        0x010101EA,
        0x010101EB,
        0x010101EC,
        0x010101ED,
        0x010101EE,
        0x010102E3,
        0x0101055C,
        0x01010561,
        0x7F040032,
        0x7F040034,
        0x7F0401D0,
        0x7F0401D4,
        0x7F040212,
        0x7F040215,
        0x7F040286,
        0x7F0402A7,
        0x7F0402AC,
        0x7F0402CA,
        0x7F0402EB,
        0x7F0402F6,
        0x7F04042C,
        0x7F04044A,
        0x7F0404A8,
        0x7F0404BB,
        0x7F0404DC,
        0x7F040558,
        0x7F0405E5,
        0x7F04065B
    };

    public static final int[] attrGroup7 = {
        0x010101E7,
        0x7F0402C4,
        0x7F04042D
    };

    public static final int[] attrGroup8 = {
        0x0101011F,
        0x01010120,
        0x7F0403AD,
        0x7F0403B2
    };

    public static final int[] attrGroup9 = {
        0x010100F2,
        0x01010136,
        0x7F04002D,
        0x7F0403D6,
        0x7F0404A5,
        0x7F0404C4,
        0x7F040642
    };

    /**
     * attrGroup11 holds the same ten values in a separate array, so writing into one array leaves
     * the other unchanged.
     */
    public static final int[] attrGroup10 = {
        0x010101EF,
        0x010101F0,
        0x010101F1,
        0x0101036B,
        0x0101036C,
        0x7F0401DE,
        0x7F040559,
        0x7F04055A,
        0x7F040562,
        0x7F040563
    };

    public static final int[] attrGroup11 = {
        0x010101EF,
        0x010101F0,
        0x010101F1,
        0x0101036B,
        0x0101036C,
        0x7F0401DE,
        0x7F040559,
        0x7F04055A,
        0x7F040562,
        0x7F040563
    };
}
