package app.firebase;

public final class PowerRootFunction implements Curve {
    public final double exponent;

    public PowerRootFunction(double d) {
        this.exponent = d;
    }

    @Override
    public final double evaluate(double d) {
        if (d < 0.0d) {
            d = 0.0d;
        }
        return Math.pow(d, 1.0d / this.exponent);
    }
}
