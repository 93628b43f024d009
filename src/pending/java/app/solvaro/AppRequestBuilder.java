/*
 * Extends the Glide class OooOO0o_2 so that the builders it creates are TypedRequestBuilder
 * instances; most overrides call the superclass and cast the result to that type.
 */
package app.solvaro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.OooO0OO_2;

public final class AppRequestBuilder extends com.bumptech.glide.OooOO0o_2 {
    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 OooO(@NonNull Class inner) {
        // Builds the typed builder from the inherited Oooo00o and Oooo0 fields, this object and
        // the requested transcode class.
        return new TypedRequestBuilder<>(Oooo00o, this, inner, Oooo0);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 OooOO0() {
        return (TypedRequestBuilder) super.OooOO0();
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 OooOO0O() {
        // Goes through OooO with Drawable.class rather than the superclass, so the result is a
        // drawable-typed TypedRequestBuilder.
        return (TypedRequestBuilder) OooO(Drawable.class);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 OooOOO(@Nullable Integer model) {
        return (TypedRequestBuilder) super.OooOOO(model);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 OooOOO0(@Nullable Uri model) {
        return (TypedRequestBuilder) super.OooOOO0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public final com.bumptech.glide.OooOO0O_2 OooOOOO(@Nullable String model) {
        return (TypedRequestBuilder) super.OooOOOO(model);
    }

    @Override
    public final void OooOOo(@NonNull o0O0OO.OooO0oO_2 baseRequestOptions) {
        // Options already of type AppRequestOptions pass straight up; any other kind is merged
        // into a fresh AppRequestOptions first, so the superclass only ever receives that
        // subclass.
        if (baseRequestOptions instanceof AppRequestOptions) {
            super.OooOOo(baseRequestOptions);
        } else {
            super.OooOOo(new AppRequestOptions().applyOptions(baseRequestOptions));
        }
    }

    public AppRequestBuilder(OooO0OO_2 glide, o0ooO.OooO0oo_2 lifecycle, o0ooO.OooOOO0_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
