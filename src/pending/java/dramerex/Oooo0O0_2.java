/*
 * Maps cg2 ordinals to case numbers: only slot 1 holds 1, and every other slot stays 0.
 */
package dramerex;

public abstract class Oooo0O0_2 {
    public static final int[] $SwitchMap$dramerex$cg2;

    static {
        int[] is = new int[cg2.values().length];
        try {
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dramerex$cg2 = is;
    }
}
