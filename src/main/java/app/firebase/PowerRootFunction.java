/*
 * Wraps a fixed exponent as a DoubleUnaryOperator that takes that root of its input, with
 * negatives treated as zero; for example, exponent 2 maps 9 to 3.
 */
package app.firebase;

public final class PowerRootFunction implements java.util.function.DoubleUnaryOperator {
    public final double exponent;

    public PowerRootFunction(double d) {
        this.exponent = d;
    }

    @Override
    public final double applyAsDouble(double d) {
        if (d < 0.0d) {
            d = 0.0d;
        }
        return Math.pow(d, 1.0d / this.exponent);
    }
}
