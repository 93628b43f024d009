package app.compat;

import kotlin.jvm.functions.Function1;

import app.matrix.MatrixState;

import app.functions2.ActionHandler;

import kotlin.Unit;

public final class StateSetter implements Function1 {
    public final int kind;
    public final ActionHandler holder;

    public StateSetter(ActionHandler holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        int kind = this.kind;
        ActionHandler h = this.holder;
        // Kind 0 stores a MatrixState; any other kind stores a Boolean.
        switch (kind) {
            default:
                Boolean result = (Boolean) o;
                // Unboxing throws on null, so a null Boolean never reaches setValue.
                result.booleanValue();
                h.setValue(result);
                return Unit.INSTANCE;
            case 0:
                MatrixState next = (MatrixState) o;
                h.setValue(next);
                return Unit.INSTANCE;
        }
    }
}
