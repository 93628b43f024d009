/*
 * Binds the ad-loading dialog layout: a ConstraintLayout root holding one required
 * AppCompatImageView, lvLoading. inflate builds R.layout.dialog_ad_loading, optionally adds it to
 * a parent, and passes it to bind. bind finds the image view by ID or fails.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAdLoadingBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView lvLoading;
    @NonNull
    private final ConstraintLayout rootView;

    private DialogAdLoadingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView) {
        this.rootView = constraintLayout;
        this.lvLoading = appCompatImageView;
    }

    @NonNull
    public static DialogAdLoadingBinding bind(@NonNull View view) {
        // The child search covers the root's descendants, not the root itself. A null result falls
        // through to the exception, which names lv_loading directly because it is the only
        // required ID.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.lv_loading);
        if (appCompatImageView != null) {
            // The root is cast unchecked, so a root of another class throws ClassCastException
            // here.
            return new DialogAdLoadingBinding((ConstraintLayout) view, appCompatImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.lv_loading)));
    }

    @NonNull
    public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attach is false and the view is added only when z is true, so a null viewGroup with z
        // true throws NullPointerException at addView.
        View inflate = layoutInflater.inflate(R.layout.dialog_ad_loading, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
