/*
 * Holds a gradient's stops as two parallel primitive arrays, where colors[i] is placed at
 * positions[i].
 */
package app.color;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ColorStops {

    public final int[] colors;
    public final float[] positions;

    /**
     * Unboxes two raw lists sized by colors, so a shorter positions list throws
     * IndexOutOfBoundsException, extra positions are ignored, and non-Integer or non-Float
     * elements throw ClassCastException.
     */
    public ColorStops(@NonNull ArrayList colors, @NonNull ArrayList positions) {
        int size = colors.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = ((Integer) colors.get(i)).intValue();
            this.positions[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    public ColorStops(int startColor, int endColor) {
        this.colors = new int[]{startColor, endColor};
        this.positions = new float[]{0.0f, 1.0f};
    }

    /**
     * The middle color sits exactly halfway, at 0.5.
     */
    public ColorStops(int startColor, int middleColor, int endColor) {
        this.colors = new int[]{startColor, middleColor, endColor};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }
}
