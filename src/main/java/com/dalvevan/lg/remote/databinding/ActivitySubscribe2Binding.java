/*
 * Gives typed access to the views of the activity_subscribe2 layout, so callers don't have to look
 * each one up by ID. The inflate overloads build the view tree from the layout and pass its root
 * to bind. bind finds every required child by ID and either returns a fully populated binding or
 * throws, naming the first ID it could not find. All fields are final and set once in the private
 * constructor, so a binding can only be obtained through bind or inflate. getRoot hands back the
 * ConstraintLayout that bind received.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.ui.view.TitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * this concrete type.
 */
public final class ActivitySubscribe2Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
     * casts the view it is given to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView btnPrivacyPolicy;
    @NonNull
    public final TextView btnRestore;
    @NonNull
    public final TextView btnTermOfUse;
    @NonNull
    public final LinearLayoutCompat clTipsContainer;
    @NonNull
    public final ImageView ivRestoring;
    @NonNull
    public final RecyclerView rvSubscribeBtns;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView tvSubTips;
    @NonNull
    public final TextView tvSubscribeTitle;
    /**
     * These three fields hold LinearLayout containers rather than TextViews, as the casts in bind
     * require.
     */
    @NonNull
    public final LinearLayout tvTips1;
    @NonNull
    public final LinearLayout tvTips2;
    @NonNull
    public final LinearLayout tvTips3;
    @NonNull
    public final TextView tvTipsBottom;
    @NonNull
    public final TextView tvTipsTop;
    /**
     * Held as plain View, because bind applies no cast to these lookups; a view of any type
     * carrying these IDs is accepted.
     */
    @NonNull
    public final View viewSeparate1;
    @NonNull
    public final View viewSeparate2;

    /**
     * Parameters arrive in the same order as the fields are declared, and bind passes them by
     * position. Seven of them are TextViews, so swapping two would still compile but would
     * silently bind the wrong view.
     */
    private ActivitySubscribe2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
                                      @NonNull TextView textView2, @NonNull TextView textView3,
                                      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull ImageView imageView,
                                      @NonNull RecyclerView recyclerView, @NonNull TitleView titleView,
                                      @NonNull TextView textView4, @NonNull TextView textView5,
                                      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
                                      @NonNull LinearLayout linearLayout3, @NonNull TextView textView6,
                                      @NonNull TextView textView7, @NonNull View view, @NonNull View view2) {
        this.rootView = rootView;
        this.btnPrivacyPolicy = textView;
        this.btnRestore = textView2;
        this.btnTermOfUse = textView3;
        this.clTipsContainer = linearLayoutCompat;
        this.ivRestoring = imageView;
        this.rvSubscribeBtns = recyclerView;
        this.titleView = titleView;
        this.tvSubTips = textView4;
        this.tvSubscribeTitle = textView5;
        this.tvTips1 = linearLayout;
        this.tvTips2 = linearLayout2;
        this.tvTips3 = linearLayout3;
        this.tvTipsBottom = textView6;
        this.tvTipsTop = textView7;
        this.viewSeparate1 = view;
        this.viewSeparate2 = view2;
    }

    /**
     * Looks up each child in a fixed order, and each lookup runs only if the one before it
     * succeeded. A null result drops out of the nesting to the throw at the end. For example, if
     * btn_restore is absent, i has just been set to R.id.btn_restore, the lookup returns null, and
     * the exception names that resource. A view whose ID matches but whose class differs fails its
     * cast with a ClassCastException instead.
     */
    @NonNull
    public static ActivitySubscribe2Binding bind(@NonNull View view) {
        // i is updated before every lookup, so at any failure it holds the ID that was just
        // searched for. This is the only way the shared throw knows which view was missing.
        int i = R.id.btn_privacy_policy;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_privacy_policy);
        if (textView != null) {
            i = R.id.btn_restore;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.btn_restore);
            if (textView2 != null) {
                i = R.id.btn_term_of_use;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.btn_term_of_use);
                if (textView3 != null) {
                    i = R.id.cl_tips_container;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.cl_tips_container);
                    if (linearLayoutCompat != null) {
                        i = R.id.iv_restoring;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_restoring);
                        if (imageView != null) {
                            i = R.id.rv_subscribe_btns;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_subscribe_btns);
                            if (recyclerView != null) {
                                i = R.id.title_view;
                                TitleView titleView = (TitleView) ViewBindings.findChildViewById(view, R.id.title_view);
                                if (titleView != null) {
                                    i = R.id.tv_sub_tips;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sub_tips);
                                    if (textView4 != null) {
                                        i = R.id.tv_subscribe_title;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_subscribe_title);
                                        if (textView5 != null) {
                                            i = R.id.tv_tips_1;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tv_tips_1);
                                            if (linearLayout != null) {
                                                i = R.id.tv_tips_2;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tv_tips_2);
                                                if (linearLayout2 != null) {
                                                    i = R.id.tv_tips_3;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tv_tips_3);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.tv_tips_bottom;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tips_bottom);
                                                        if (textView6 != null) {
                                                            i = R.id.tv_tips_top;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tips_top);
                                                            if (textView7 != null) {
                                                                i = R.id.view_separate_1;
                                                                // No cast is applied here, because the field type is
                                                                // plain View.
                                                                View findChildViewById = ViewBindings.findChildViewById(view, R.id.view_separate_1);
                                                                if (findChildViewById != null) {
                                                                    i = R.id.view_separate_2;
                                                                    View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.view_separate_2);
                                                                    if (findChildViewById2 != null) {
                                                                        // This point is reached only when all sixteen
                                                                        // lookups succeeded. The root itself must be a
                                                                        // ConstraintLayout, or this cast throws.
                                                                        return new ActivitySubscribe2Binding((ConstraintLayout) view, textView, textView2,
                                                                                textView3, linearLayoutCompat, imageView, recyclerView, titleView, textView4,
                                                                                textView5, linearLayout, linearLayout2, linearLayout3, textView6, textView7,
                                                                                findChildViewById, findChildViewById2);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its readable package:type/name form, using the
        // view's own Resources.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivitySubscribe2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySubscribe2Binding inflate(@NonNull LayoutInflater layoutInflater,
                                                    @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root
        // and not the parent. That is the view bind expects. Passing viewGroup still lets
        // LayoutParams be generated for that parent.
        View inflate = layoutInflater.inflate(R.layout.activity_subscribe2, viewGroup, false);
        if (z) {
            // Attaching by hand here keeps the return value as the layout root, whereas inflating
            // with attachToRoot true would return the parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
