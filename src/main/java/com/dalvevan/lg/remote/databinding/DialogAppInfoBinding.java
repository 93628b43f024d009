/*
 * Binds the app-info dialog layout: a ConstraintLayout root with five required children, a filter
 * EditText, a title LinearLayout, two TextViews and a ViewPager2. Both inflate overloads build
 * R.layout.dialog_app_info and end in bind. bind looks the children up in a fixed order and builds
 * the binding only once all five are found. Callers that already hold the inflated view can call
 * bind directly.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAppInfoBinding implements ViewBinding {
    @NonNull
    public final EditText etFiltr;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvConfig;
    @NonNull
    public final TextView tvLog;
    @NonNull
    public final ViewPager2 vpFragments;

    /**
     * Only bind calls this private constructor, and only after each child argument has been found.
     */
    private DialogAppInfoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EditText editText, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.etFiltr = editText;
        this.llTitle = linearLayout;
        this.tvConfig = textView;
        this.tvLog = textView2;
        this.vpFragments = viewPager2;
    }

    @NonNull
    public static DialogAppInfoBinding bind(@NonNull View view) {
        // The lookup order is et_filtr, ll_title, tv_config, tv_log, vp_fragments, and i is
        // updated before each, so the exception reports the first ID that is absent; with
        // tv_config missing, i ends at R.id.tv_config and the message names it.
        int i = R.id.et_filtr;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = R.id.ll_title;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.tv_config;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.tv_log;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.vp_fragments;
                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                        if (viewPager2 != null) {
                            // A root that is not a ConstraintLayout fails here with
                            // ClassCastException, after all five lookups have succeeded.
                            return new DialogAppInfoBinding((ConstraintLayout) view, editText, linearLayout, textView, textView2, viewPager2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogAppInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogAppInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attach false lets the inflater build the parent's LayoutParams
        // without adding the view; addView then runs only when z is true, and a null viewGroup
        // there throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.dialog_app_info, viewGroup, false);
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
