/*
 * Holds one object that serves two roles by cast. It is an error message thrown as JsonIOException
 * from construct, or PiecewiseParams passed to CurveEvaluator.evaluateInverse from evaluate.
 */
package app.firebase;

import com.google.gson.JsonIOException;

import construction.Instantiator;

public final class CurveDelegate implements Curve, Instantiator {
    public final Object source;

    public CurveDelegate(Object obj) {
        this.source = obj;
    }

    @Override
    public Object construct() {
        throw new JsonIOException((String) this.source);
    }

    @Override
    public double evaluate(double d) {
        return CurveEvaluator.evaluateInverse((PiecewiseParams) this.source, d);
    }
}
