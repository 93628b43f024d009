/*
 * Wraps a fixed exponent as a DoubleUnaryOperator that raises its input to that power, with
 * negative inputs treated as zero.
 */
package app.firebase;

public final class PowerFunction implements java.util.function.DoubleUnaryOperator {
    public final double exponent;

    @Override
    public final double applyAsDouble(double d) {
        if (d < 0.0d) {
            d = 0.0d;
        }
        return Math.pow(d, this.exponent);
    }

    public PowerFunction(double d) {
        this.exponent = d;
    }
}
