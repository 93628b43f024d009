/*
 * Derives a non-italic typeface of the caller's weight from the default typeface.
 */
package app.remote.lambda;

public final class TypefaceFactory {
    public static android.graphics.Typeface defaultWithWeight(int i) {
        return android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, i, false);
    }
}
