package math.power;

/**
 * A function of one double, as the transfer curves (PowerFunction, RootFunction) and the merged
 * lambdas that name this type implement it. Written from its callers; the first commit lacks it.
 */
public interface ScalarFunction {
    double apply(double value);
}
