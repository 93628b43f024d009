/*
 * Extends the options class o0O0OO.OooO0oO_2 so chained setters return AppRequestOptions; nearly
 * every override calls the superclass and casts the result. OooOO0 instead sets the inherited
 * o000oOoO flag itself and returns this, applyOptions merges another options object through
 * OooO00o, and clone copies through OooO0Oo_5.
 */
package app.solvaro;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public final class AppRequestOptions extends o0O0OO.OooO0oO_2 {
    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooO00o(@NonNull o0O0OO.OooO00o_2 other) {
        // Each cast like this one needs the superclass to return an AppRequestOptions, otherwise
        // it throws ClassCastException at this point.
        return (AppRequestOptions) super.OooO00o(other);
    }

    @Override
    @NonNull
    public final o0O0OO.OooO00o_2 OooO0O0() {
        return (AppRequestOptions) super.OooO0O0();
    }

    @Override
    @CheckResult
    public final o0O0OO.OooO00o_2 OooO0Oo_5() {
        // OooO0Oo_5 is the copy step that clone below also relies on.
        return (AppRequestOptions) super.OooO0Oo_5();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooO0o(@NonNull o0O00o00.OooOO0o_2 transformation) {
        return (AppRequestOptions) super.OooO0o(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooO0o0(@NonNull Class value) {
        return (AppRequestOptions) super.OooO0o0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooO0oO(@NonNull cynetix.OooOO0O_2 value) {
        return (AppRequestOptions) super.OooO0oO(value);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooO0oo(int i) {
        return (AppRequestOptions) super.OooO0oo(i);
    }

    @Override
    @NonNull
    public final o0O0OO.OooO00o_2 OooOO0() {
        // No superclass call here: the flag is set directly and the same instance returned, so
        // callers keep chaining on it.
        o000oOoO = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOO0O() {
        return (AppRequestOptions) super.OooOO0O();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOO0o() {
        return (AppRequestOptions) super.OooOO0o();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOOO0() {
        return (AppRequestOptions) super.OooOOO0();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOOOO(int i, int i2) {
        return (AppRequestOptions) super.OooOOOO(i, i2);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOOOo(int i) {
        return (AppRequestOptions) super.OooOOOo(i);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOOo0() {
        return (AppRequestOptions) super.OooOOo0();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOOoo(@NonNull o0O00OoO.OooO0oO_2 option, @NonNull cynetix.OooOO0O_2 value) {
        return (AppRequestOptions) super.OooOOoo(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOo() {
        return (AppRequestOptions) super.OooOo();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOo0() {
        return (AppRequestOptions) super.OooOo0();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOo00(@NonNull o0O00OoO.OooO0o0_2 value) {
        return (AppRequestOptions) super.OooOo00(value);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyOptions(@NonNull o0O0OO.OooO0oO_2 options) {
        // AppRequestBuilder calls this to turn foreign options into this type; it is the same
        // merge as OooO00o with a narrower parameter and return type.
        return (AppRequestOptions) super.OooO00o(options);
    }

    @Override
    @CheckResult
    public final Object clone() throws CloneNotSupportedException {
        // clone does not use Object.clone; it returns the same copy OooO0Oo_5 makes, cast to this
        // class.
        return (AppRequestOptions) super.OooO0Oo_5();
    }
}
