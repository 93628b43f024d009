/*
 * Generic request builder extending the Glide class OooOO0O_2 whose overrides mostly call the
 * superclass and cast the result back to TypedRequestBuilder, so chained calls keep this type.
 * Option merging and copying are routed to the builder-level OooOoo0_4 and OooOooO_4, OooOO0 only
 * sets the inherited o000oOoO flag, and the Object, Uri and String model setters all go through
 * Oooo0o0 while the Integer one uses the superclass. AppRequestBuilder creates these through the
 * four-argument constructor.
 */
package app.solvaro;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.OooO0OO_2;

public final class TypedRequestBuilder<TranscodeType> extends com.bumptech.glide.OooOO0O_2 {
    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooO00o(@NonNull o0O0OO.OooO00o_2 other) {
        // Merging options is sent to OooOoo0_4 instead of the options-level OooO00o, so the
        // builder-level override below handles it and the cast type matches.
        return (TypedRequestBuilder) super.OooOoo0_4(other);
    }

    @Override
    @CheckResult
    public final o0O0OO.OooO00o_2 OooO0Oo_5() {
        // Copying likewise goes through OooOooO_4, the same call clone and the OooOooO_4 override
        // use.
        return (TypedRequestBuilder) super.OooOooO_4();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooO0o(@NonNull o0O00o00.OooOO0o_2 transformation) {
        return (TypedRequestBuilder) super.OooO0o(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooO0o0(@NonNull Class value) {
        return (TypedRequestBuilder) super.OooO0o0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooO0oO(@NonNull cynetix.OooOO0O_2 value) {
        return (TypedRequestBuilder) super.OooO0oO(value);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooO0oo(int i) {
        return (TypedRequestBuilder) super.OooO0oo(i);
    }

    @Override
    @NonNull
    public final o0O0OO.OooO00o_2 OooOO0() {
        // Sets the inherited flag and returns this without a superclass call, the same as in
        // AppRequestOptions.
        o000oOoO = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOO0O() {
        return (TypedRequestBuilder) super.OooOO0O();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOO0o() {
        return (TypedRequestBuilder) super.OooOO0o();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOOO0() {
        return (TypedRequestBuilder) super.OooOOO0();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOOOO(int i, int i2) {
        return (TypedRequestBuilder) super.OooOOOO(i, i2);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOOOo(int i) {
        return (TypedRequestBuilder) super.OooOOOo(i);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOOo0() {
        return (TypedRequestBuilder) super.OooOOo0();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOOoo(@NonNull o0O00OoO.OooO0oO_2 option, @NonNull cynetix.OooOO0O_2 value) {
        return (TypedRequestBuilder) super.OooOOoo(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOo() {
        return (TypedRequestBuilder) super.OooOo();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOo0() {
        return (TypedRequestBuilder) super.OooOo0();
    }

    @Override
    @CheckResult
    @NonNull
    public final o0O0OO.OooO00o_2 OooOo00(@NonNull o0O00OoO.OooO0o0_2 value) {
        return (TypedRequestBuilder) super.OooOo00(value);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 OooOoO0(@Nullable o0O0OO.OooO0o_2 listener) {
        // The listener may be null per its annotation; the result is cast like the other setters.
        return (TypedRequestBuilder) super.OooOoO0(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 OooOoo0_4(@NonNull o0O0OO.OooO00o_2 options) {
        return (TypedRequestBuilder) super.OooOoo0_4(options);
    }

    @Override
    @CheckResult
    public final com.bumptech.glide.OooOO0O_2 OooOooO_4() {
        return (TypedRequestBuilder) super.OooOooO_4();
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 Oooo0(@Nullable Object model) {
        // Object models skip the superclass Oooo0 and go straight to Oooo0o0 on this instance, as
        // the Uri and String setters do.
        return (TypedRequestBuilder) Oooo0o0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 Oooo00O(@Nullable Uri model) {
        return (TypedRequestBuilder) Oooo0o0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 Oooo00o(@Nullable Integer model) {
        // Integer models are the only model type that keeps the superclass path.
        return (TypedRequestBuilder) super.Oooo00o(model);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 Oooo0OO(@Nullable String model) {
        return (TypedRequestBuilder) Oooo0o0(model);
    }

    @Override
    @CheckResult
    public final Object clone() throws CloneNotSupportedException {
        return (TypedRequestBuilder) super.OooOooO_4();
    }

    public TypedRequestBuilder() {
        super(null, null, null, null);
        throw null;
    }

    /**
     * AppRequestBuilder.OooO passes its inherited fields, itself and the transcode class here, for
     * example Drawable.class from OooOO0O.
     */
    public TypedRequestBuilder(OooO0OO_2 glide, com.bumptech.glide.OooOO0o_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
