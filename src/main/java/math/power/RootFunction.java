/*
 * Takes the exponent-th root by raising the input, clamped at zero, to 1/exponent; with exponent
 * 2, 9 gives 3.
 */
package math.power;

public final class RootFunction implements ScalarFunction {

    public final double exponent;

    public RootFunction(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double apply(double value) {
        return Math.pow(value < 0.0 ? 0.0 : value, 1.0 / exponent);
    }
}
