/*
 * Static table sized to the number of vz0.d values and indexed by ordinal. Ordinals 3, 4, 2, 5 and
 * 6 map to case numbers 1 through 5; all remaining ordinals keep 0, which selects no case.
 */
package dramerex;

public abstract class MethodSwitchMap {
    public static final int[] $SwitchMap$dramerex$vz0$d = new int[vz0.d.values().length];

    static {
        try {
            $SwitchMap$dramerex$vz0$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$vz0$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
