/*
 * Raises the input to the stored exponent after clamping negatives to zero, so -4 squared gives 0.
 */
package math.power;

public final class PowerFunction implements ScalarFunction {

    public final double exponent;

    public PowerFunction(double exponent) { this.exponent = exponent; }

    @Override
    public final double apply(double value) {
        return Math.pow(value < 0 ? 0 : value, exponent);
    }
}
