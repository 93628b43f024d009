/*
 * Builds, once at class load, a table from vz0.d ordinals to case numbers 1 to 5.
 */
package dramerex;

// Maps ordinals of vz0.d to the case labels of switch statements.
public abstract class EventTypeSwitchMap {
    public static final int[] $SwitchMap$dramerex$vz0$d = new int[vz0.d.values().length];

    static {
        // Ordinals 3, 4, 2, 5 and 6 map to 1 through 5 in that order, and the rest stay 0; each
        // try block isolates one entry.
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
