/*
 * Derives a non-italic typeface of weight 500 from a given typeface.
 */
package app.remote.lambda;

public final class MediumTypefaces {
    public static android.graphics.Typeface withMediumWeight(android.graphics.Typeface typeface) {
        return android.graphics.Typeface.create(typeface, 500, false);
    }
}
