/*
 * Builds DEFAULTS once, at class load, from wu2.r, wu2.n and wu2.p in that order, after passing
 * the array to ArrayFactory.checkElementsNotNull.
 */
package dramerex;

public abstract class DefaultValues {
    public static final com.google.common.collect.OooOOO0_2 DEFAULTS;

    static {
        Object[] values = {wu2.r, wu2.n, wu2.p};
        com.google.common.collect.OooO0o_2.OooO0O0_2 iterator = com.google.common.collect.OooO0o_2.Oooo0OO;
        ArrayFactory.checkElementsNotNull(3, values);
        DEFAULTS = com.google.common.collect.OooO0o_2.OooOoOO(3, values);
    }
}
