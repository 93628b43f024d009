/*
 * Computes one shared set of color-appearance viewing conditions when the class loads, from
 * ColorMath's white point, background luminance and XYZ-to-RGB matrix. Each step of the static
 * block feeds the next: adaptation gains, luminance adaptation, background induction, then the
 * white's achromatic response. The constructor stores its arguments as given, keeping the array
 * reference it receives.
 */
package app.color;

public final class ViewingConditions {

    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float backgroundLuminance;
    public final float brightnessFactor;
    public final float chromaticBackgroundFactor;
    public final float chromaticInduction;
    public final float[] discountingFactors;
    public final float fourthRootAdaptation;
    public final float luminanceAdaptation;
    public final float surroundFactor;
    public final float zFactor;

    // Precomputes the default viewing conditions used for color appearance calculations.
    static {
        float[] whitePoint = ColorMath.WHITE_POINT;
        float adaptingLuminance = (float) (((double) ColorMath.backgroundY()) * 63.66197723675813 / 100.0d);
        float[][] m2 = ColorMath.XYZ_TO_RGB;
        // Each matrix row times the white point gives the white's red, green and blue response.
        float rX = (m2[0][0] * whitePoint[0]) + (m2[0][1] * whitePoint[1]) + (m2[0][2] * whitePoint[2]);
        float gX = (m2[1][0] * whitePoint[0]) + (m2[1][1] * whitePoint[1]) + (m2[1][2] * whitePoint[2]);
        float bX = (m2[2][0] * whitePoint[0]) + (m2[2][1] * whitePoint[1]) + (m2[2][2] * whitePoint[2]);
        float surroundFactor = 0.655f;
        // Both operands are constants and the test always holds, so surroundFactor ends as 0.69.
        if (1.0d >= 0.9d) {
            surroundFactor = 0.69f;
        }
        float discountingFactor = 1.0f * (1.0f - (((float) Math.exp(((-adaptingLuminance) - 42.0f) / 92.0f)) * 0.2777778f));
        double discountingFactor2 = discountingFactor;
            // The exponential is positive, so the value stays below 1; for non-negative
            // adaptingLuminance it is at least about 0.824, reached at zero, so the clamp changes
            // it only for strongly negative input.
            if (discountingFactor2 > 1.0f) {
                discountingFactor = 1.0f;
            } else if (discountingFactor2 < 0.0f) {
                discountingFactor = 0.0f;
            }
        // Blends full scaling with none: a factor of 1 gives 100/rX, a factor of 0 gives 1.
        float rgbDFactor = (discountingFactor * (100.0f / rX)) + 1.0f - discountingFactor;
        float gDFactor = (discountingFactor * (100.0f / gX)) + 1.0f - discountingFactor;
        float bDFactor = (100.0f / bX) * discountingFactor + 1.0f - discountingFactor;
        float[] rgbDFactor2 = {rgbDFactor, gDFactor, bDFactor};
        // kFa2 is kFa to the fourth; at adaptingLuminance 0 it is 1 and fl becomes 0, and as
        // luminance grows the cube-root term dominates.
        float kFa = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
        float kFa2 = kFa * kFa * kFa * kFa;
        float fl = (0.1f * (1.0f - kFa2) * (1.0f - kFa2) * ((float) Math.cbrt(5.0d * adaptingLuminance))) + (adaptingLuminance * kFa2);
        float backgroundLuminance = ColorMath.backgroundY() / whitePoint[1];
        // Example: a background a fifth as bright as the white gives zFactor about 1.927 and nbb
        // about 1.0; nbb is passed as both brightnessFactor and chromaticBackgroundFactor.
        float zFactor = 1.48f + ((float) Math.sqrt(backgroundLuminance));
        float nbb = 0.725f / ((float) Math.pow(backgroundLuminance, 0.2d));
        float[] adaptationRgbArray = {(float) Math.pow((((rgbDFactor2[0] * fl) * rX) / 100.0d), 0.42d), (float) Math.pow((((rgbDFactor2[1] * fl) * gX) / 100.0d), 0.42d), (float) Math.pow((((rgbDFactor2[2] * fl) * bX) / 100.0d), 0.42d)};
        // Each channel, scaled by its gain and fl and raised to 0.42, is squashed by 400x/(x +
        // 27.13), keeping non-negative values below 400.
        float[] adaptationRgbArray2 = {(adaptationRgbArray[0] * 400.0f) / (adaptationRgbArray[0] + 27.13f), (adaptationRgbArray[1] * 400.0f) / (adaptationRgbArray[1] + 27.13f), (adaptationRgbArray[2] * 400.0f) / (adaptationRgbArray[2] + 27.13f)};
        float acatA = ((0.05f * adaptationRgbArray2[2]) + ((adaptationRgbArray2[0] * 2.0f) + adaptationRgbArray2[1])) * nbb;
        // The fourth root of fl is stored precomputed, and chromaticInduction is fixed at 1.0.
        DEFAULT = new ViewingConditions(backgroundLuminance, acatA, nbb, nbb, surroundFactor, 1.0f, rgbDFactor2, fl, (float) Math.pow(fl, 0.25d), zFactor);
    }

    public ViewingConditions(float backgroundLuminance, float achromaticResponse, float brightnessFactor, float chromaticBackgroundFactor, float surroundFactor, float chromaticInduction, float[] discountingFactors, float luminanceAdaptation, float fourthRootAdaptation, float zFactor) {
        this.backgroundLuminance = backgroundLuminance;
        this.achromaticResponse = achromaticResponse;
        this.brightnessFactor = brightnessFactor;
        this.chromaticBackgroundFactor = chromaticBackgroundFactor;
        this.surroundFactor = surroundFactor;
        this.chromaticInduction = chromaticInduction;
        this.discountingFactors = discountingFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.fourthRootAdaptation = fourthRootAdaptation;
        this.zFactor = zFactor;
    }
}
