/*
 * Builds, once at class load, a table from Alignment ordinals to small case numbers for switches
 * over that enum.
 */
package dramerex;

import ads.response2.Alignment;

// Maps alignment ordinals to the case labels of switch statements.
public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$ads$response2$Alignment;

    static {
        // Entries not set below stay 0, while the assigned labels run from 1 to 4.
        int[] map = new int[Alignment.values().length];
        // Each mapping sits in its own try block, so a NoSuchFieldError for one entry leaves the
        // other entries in place.
        try {
            Alignment alignment = Alignment.TOP_LEFT;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Alignment alignment = Alignment.TOP_LEFT;
            map[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Alignment alignment = Alignment.TOP_LEFT;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Alignment alignment = Alignment.TOP_LEFT;
            map[1] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ads$response2$Alignment = map;
    }
}
