/*
 * Glide request manager that hands out ImageRequestBuilder instances and makes sure applied load
 * options are TransitionRequestBuilder objects. OooO builds each new builder from the stored
 * Oooo0O0 and Oooo0OO values, and OooOO0O reuses it for Drawable requests. OooOOo wraps other
 * options before passing them to the superclass.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import manager.ManagerLifecycle;
import manager.ManagerTreeNode;
import request.LoadOptions;

public final class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, ManagerLifecycle lifecycle, ManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder OooO(@NonNull Class cls) {
        // Each call creates a fresh builder bound to this manager and to the requested resource
        // class.
        return new ImageRequestBuilder<>(this.Oooo0O0, this, cls, this.Oooo0OO);
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder OooOO0() {
        return (ImageRequestBuilder) super.OooOO0();
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder OooOO0O() {
        // Goes through this class's OooO rather than super, so the result is an
        // ImageRequestBuilder for Drawable.
        return (ImageRequestBuilder) OooO(Drawable.class);
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder OooOOO(@Nullable Integer num) {
        return (ImageRequestBuilder) super.OooOOO(num);
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder OooOOO0(@Nullable Uri uri) {
        return (ImageRequestBuilder) super.OooOOO0(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder OooOOOO(@Nullable String str) {
        return (ImageRequestBuilder) super.OooOOOO(str);
    }

    @Override
    public final void OooOOo(@NonNull LoadOptions options) {
        if (options instanceof TransitionRequestBuilder) {
            super.OooOOo(options);
            return;
        }
        // Options of any other LoadOptions type are merged into a new TransitionRequestBuilder via
        // withTransition, and only that new object reaches the superclass.
        super.OooOOo(new TransitionRequestBuilder().withTransition(options));
    }
}
