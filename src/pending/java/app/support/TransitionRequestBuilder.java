/*
 * A LoadOptions subclass that re-declares each option method so callers get a
 * TransitionRequestBuilder back; ImageRequestManager.OooOOo uses it to convert any LoadOptions.
 * Most overrides delegate to the same-named superclass method and cast the result. OooOO0 instead
 * sets OoooOOo and returns this, while clone and withTransition reuse OooO0Oo_5 and OooO00o.
 */
package app.support;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import cache.CacheStrategy;
import request.BaseOptions;
import request.LoadOptions;
import sampling.SampleStrategy;
import transform.ImageTransform;
import transform.TransformKey;

/**
 * The casts assume superclass calls return a TransitionRequestBuilder; any other BaseOptions would
 * raise ClassCastException.
 */
public final class TransitionRequestBuilder extends LoadOptions {
    /**
     * ImageRequestManager.OooOOo calls this public no-argument constructor before merging options
     * in.
     */
    public TransitionRequestBuilder() {
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooO00o(@NonNull BaseOptions options) {
        // Accepts any BaseOptions, while withTransition below narrows the argument to LoadOptions
        // but performs the same merge.
        return (TransitionRequestBuilder) super.OooO00o(options);
    }

    @Override
    @NonNull
    public final BaseOptions OooO0O0() {
        // Unlike most overrides it lacks @CheckResult, so lint does not flag callers that ignore
        // its result.
        return (TransitionRequestBuilder) super.OooO0O0();
    }

    @Override
    @CheckResult
    public final BaseOptions OooO0Oo_5() {
        return (TransitionRequestBuilder) super.OooO0Oo_5();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooO0o(@NonNull CacheStrategy strategy) {
        return (TransitionRequestBuilder) super.OooO0o(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooO0o0(@NonNull Class cls) {
        return (TransitionRequestBuilder) super.OooO0o0(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooO0oO(@NonNull SampleStrategy strategy) {
        return (TransitionRequestBuilder) super.OooO0oO(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooO0oo(int i) {
        return (TransitionRequestBuilder) super.OooO0oo(i);
    }

    @Override
    @NonNull
    public final BaseOptions OooOO0() {
        // Mutates this instance in place, unlike the cast-and-return overrides, and makes no
        // superclass call.
        this.OoooOOo = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOO0O() {
        return (TransitionRequestBuilder) super.OooOO0O();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOO0o() {
        return (TransitionRequestBuilder) super.OooOO0o();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOOO0() {
        return (TransitionRequestBuilder) super.OooOOO0();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOOOO(int width, int height) {
        return (TransitionRequestBuilder) super.OooOOOO(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOOOo(int i) {
        return (TransitionRequestBuilder) super.OooOOOo(i);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOOo0() {
        return (TransitionRequestBuilder) super.OooOOo0();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOOoo(@NonNull ImageTransform transform, @NonNull SampleStrategy strategy) {
        return (TransitionRequestBuilder) super.OooOOoo(transform, strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOo() {
        return (TransitionRequestBuilder) super.OooOo();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOo0() {
        return (TransitionRequestBuilder) super.OooOo0();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOo00(@NonNull TransformKey key) {
        return (TransitionRequestBuilder) super.OooOo00(key);
    }

    @CheckResult
    @NonNull
    public final TransitionRequestBuilder withTransition(@NonNull LoadOptions options) {
        // Named entry point for ImageRequestManager: merges the given options into this builder
        // through super.OooO00o and returns the result typed as TransitionRequestBuilder.
        return (TransitionRequestBuilder) super.OooO00o(options);
    }

    @Override
    @CheckResult
    public final Object clone() throws CloneNotSupportedException {
        // Copies by way of OooO0Oo_5 on the superclass, the same call the OooO0Oo_5 override
        // makes.
        return (TransitionRequestBuilder) super.OooO0Oo_5();
    }
}
