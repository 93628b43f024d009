/*
 * Wraps a layout whose root is itself a ComposeView, exposing that single view both as the root
 * and as tutorialCompose. inflate builds R.layout.activity_tutorial and hands it to bind, which
 * does no child lookups and only casts the root.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityTutorialBinding implements ViewBinding {
    @NonNull
    public final ComposeView tutorialCompose;
    @NonNull
    private final ComposeView rootView;

    private ActivityTutorialBinding(@NonNull ComposeView composeView, @NonNull ComposeView composeView2) {
        this.rootView = composeView;
        this.tutorialCompose = composeView2;
    }

    @NonNull
    public static ActivityTutorialBinding bind(@NonNull View view) {
        // No ID search is done; a null view throws with the message "rootView", and a root that is
        // not a ComposeView throws ClassCastException.
        if (view != null) {
            ComposeView composeView = (ComposeView) view;
            // The same instance fills both fields, so tutorialCompose and getRoot() return one
            // object.
            return new ActivityTutorialBinding(composeView, composeView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_tutorial, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ComposeView getRoot() {
        return this.rootView;
    }
}
