/*
 * Holds either a Gson instance creator, whose OooO00o result construct returns, or PiecewiseParams
 * for evaluate. The second constructor accepts any object, and the first does not store its Type
 * argument.
 */
package app.firebase;

import java.lang.reflect.Type;

import adapters.JsonFactories;
import construction.Instantiator;

public final class GsonPiecewiseCurve implements Curve, Instantiator, JsonFactories.Factory {
    public final Object source;

    public GsonPiecewiseCurve(com.google.gson.OooO0Oo_2 creator, Type type) {
        this.source = creator;
    }

    @Override
    public Object construct() {
        return ((com.google.gson.OooO0Oo_2) this.source).OooO00o();
    }

    @Override
    public double evaluate(double d) {
        PiecewiseParams piecewiseParams = (PiecewiseParams) this.source;
        double d2 = piecewiseParams.scale;
        // This is the piecewise curve with separate additive offsets: slope*d + lowerOffset below
        // breakpoint, and the power term + upperOffset at or above it.
        return d >= piecewiseParams.breakpoint ? Math.pow((d2 * d) + piecewiseParams.offset, piecewiseParams.exponent) + piecewiseParams.upperOffset : (piecewiseParams.slope * d) + piecewiseParams.lowerOffset;
    }

    public GsonPiecewiseCurve(Object obj) {
        this.source = obj;
    }
}
