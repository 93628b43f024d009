/*
 * Function1 that, for each value, passes the value's OooO00o field, the captured float, three zero
 * floats and the constant 58 to OooOOOo.OooOOO_2.OooOOOO and returns the result.
 */
package app.remote.ui3;

public final class WidthModifierLambda implements kotlin.jvm.functions.Function1 {
    public final float $containerAlpha;

    public WidthModifierLambda(float containerAlpha) {
        this.$containerAlpha = containerAlpha;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return OooOOOo.OooOOO_2.OooOOOO(((o0OOO0o.OooO0o0_2) value).OooO00o, this.$containerAlpha, 0.0f, 0.0f, 0.0f, 58);
    }
}
