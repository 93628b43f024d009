/*
 * Narrows the Glide request builder so each option and load method returns this subclass type,
 * letting chained calls keep the ImageRequestBuilder type. Almost every override delegates to the
 * superclass and casts the result, and ImageRequestManager creates instances through the
 * four-argument constructor. A few overrides route differently. OooO00o calls super.OooOoo0_4, and
 * OooOO0 sets a flag and returns this. The Oooo0, Oooo00O and Oooo0OO loaders call Oooo0o0
 * directly, and clone delegates to super.OooOooO_4.
 */
package app.support;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.CacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import request.BaseOptions;
import request.LoadListener;
import sampling.SampleStrategy;
import transform.ImageTransform;
import transform.TransformKey;

/**
 * The casts assume each superclass call returns an ImageRequestBuilder; any other builder type
 * would raise ClassCastException.
 */
public final class ImageRequestBuilder<TranscodeType> extends RequestBuilder {
    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooO00o(@NonNull BaseOptions options) {
        // Routes the options merge through OooOoo0_4, the RequestBuilder-level overload, rather
        // than the BaseOptions one.
        return (ImageRequestBuilder) super.OooOoo0_4(options);
    }

    @Override
    @CheckResult
    public final BaseOptions OooO0Oo_5() {
        return (ImageRequestBuilder) super.OooOooO_4();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooO0o(@NonNull CacheStrategy strategy) {
        return (ImageRequestBuilder) super.OooO0o(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooO0o0(@NonNull Class cls) {
        return (ImageRequestBuilder) super.OooO0o0(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooO0oO(@NonNull SampleStrategy strategy) {
        return (ImageRequestBuilder) super.OooO0oO(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooO0oo(int i) {
        return (ImageRequestBuilder) super.OooO0oo(i);
    }

    @Override
    @NonNull
    public final BaseOptions OooOO0() {
        // Sets OoooOOo directly and returns this without a cast or superclass call, so the same
        // instance is changed in place.
        this.OoooOOo = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOO0O() {
        return (ImageRequestBuilder) super.OooOO0O();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOO0o() {
        return (ImageRequestBuilder) super.OooOO0o();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOOO0() {
        return (ImageRequestBuilder) super.OooOOO0();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOOOO(int width, int height) {
        return (ImageRequestBuilder) super.OooOOOO(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOOOo(int i) {
        return (ImageRequestBuilder) super.OooOOOo(i);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOOo0() {
        return (ImageRequestBuilder) super.OooOOo0();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOOoo(@NonNull ImageTransform transform, @NonNull SampleStrategy strategy) {
        return (ImageRequestBuilder) super.OooOOoo(transform, strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOo() {
        return (ImageRequestBuilder) super.OooOo();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOo0() {
        return (ImageRequestBuilder) super.OooOo0();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseOptions OooOo00(@NonNull TransformKey key) {
        return (ImageRequestBuilder) super.OooOo00(key);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder OooOoO0(@Nullable LoadListener listener) {
        // A null listener is allowed by the annotation and is passed straight to the superclass.
        return (ImageRequestBuilder) super.OooOoO0(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder OooOoo0_4(@NonNull BaseOptions options) {
        return (ImageRequestBuilder) super.OooOoo0_4(options);
    }

    @Override
    @CheckResult
    public final RequestBuilder OooOooO_4() {
        return (ImageRequestBuilder) super.OooOooO_4();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder Oooo0(@Nullable Object obj) {
        // Object, Uri and String loads all go through Oooo0o0, while the Integer load in Oooo00o
        // goes to super.Oooo00o instead.
        return (ImageRequestBuilder) Oooo0o0(obj);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder Oooo00O(@Nullable Uri uri) {
        return (ImageRequestBuilder) Oooo0o0(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder Oooo00o(@Nullable Integer num) {
        return (ImageRequestBuilder) super.Oooo00o(num);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder Oooo0OO(@Nullable String str) {
        return (ImageRequestBuilder) Oooo0o0(str);
    }

    @Override
    @CheckResult
    public final Object clone() throws CloneNotSupportedException {
        // Copying is done by OooOooO_4, the same call OooO0Oo_5 makes, so clone and OooO0Oo_5
        // return the same kind of result.
        return (ImageRequestBuilder) super.OooOooO_4();
    }

    public ImageRequestBuilder() {
        super(failConstruction(), null, null, null);
    }

    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        // This is the constructor ImageRequestManager.OooO uses; all four values go to
        // RequestBuilder unchanged.
        super(glide, requestManager, cls, context);
    }

    // The no-argument constructor is not usable; it always fails before the superclass runs.
    private static Glide failConstruction() {
        // Throwing null raises a NullPointerException, and the Glide return type lets the call
        // appear as a super argument.
        throw null;
    }
}
