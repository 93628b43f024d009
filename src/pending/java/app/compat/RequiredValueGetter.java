package app.compat;

import app.errors.TextClassifierErrors;

import kotlin.jvm.functions.Function0;

import app.matrix.MatrixState;

import app.functions2.ActionHandler;

import kotlin.KotlinNothingValueException;

/**
 * Both kinds behave alike. Each returns the holder's value as a MatrixState and never returns
 * null.
 */
public final class RequiredValueGetter implements Function0 {
    public final int kind;
    public final ActionHandler holder;

    public RequiredValueGetter(ActionHandler holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        ActionHandler holder = this.holder;
        switch (kind) {
            default: {
                MatrixState value = (MatrixState) holder.getValue();
                if (value != null) {
                    return value;
                }
                // If failIllegalState returns, the following throw still ends this path. A null
                // value therefore always throws.
                TextClassifierErrors.failIllegalState("Required value was null.");
                throw new KotlinNothingValueException();
            }
            case 0: {
                MatrixState required = (MatrixState) holder.getValue();
                if (required != null) {
                    return required;
                }
                TextClassifierErrors.failIllegalState("Required value was null.");
                throw new KotlinNothingValueException();
            }
        }
    }
}
