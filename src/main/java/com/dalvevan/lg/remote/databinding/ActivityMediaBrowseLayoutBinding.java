/*
 * Binds the views of the activity_media_browse_layout resource to typed final fields, so callers
 * reach them without their own lookups. Both inflate overloads inflate that resource and hand the
 * resulting view to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every lookup succeeds. The root itself must be a CoordinatorLayout; it is
 * stored both as the private root returned by getRoot and as the public browserContent field. The
 * no_permission child is wrapped in its own ViewNoStoragePermissionBinding rather than kept as a
 * plain view.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd;
import com.dalvevan.lg.remote.presentation.common.view.LoadingAnimationWrapper;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;

/**
 * Instances come only from bind, since the constructor is private, and every field is assigned
 * once in the constructor and never reassigned.
 */
public final class ActivityMediaBrowseLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final LoadingAnimationWrapper bannerAdLoading;
    @NonNull
    public final BannerAdView bannerAdView;
    @NonNull
    public final LinearLayout bottomSheet;
    /**
     * Refers to the same CoordinatorLayout object as rootView, because bind passes the root view
     * for both parameters.
     */
    @NonNull
    public final CoordinatorLayout browserContent;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final CoordinatorLayout clMiniPlayContainer;
    @NonNull
    public final View endOfTitle;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final FrameLayout flEmpty;
    @NonNull
    public final FrameLayout flNoPermission;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final View mediaBrowseMask;
    @NonNull
    public final TextView mediaEmpty;
    @NonNull
    public final BannerNativeAd nativeAd;
    /**
     * A nested binding built from the included no_permission child by
     * ViewNoStoragePermissionBinding.bind, so that layout's own children are reached through this
     * object instead of through fields here.
     */
    @NonNull
    public final ViewNoStoragePermissionBinding noPermission;
    /**
     * Kept private and exposed only through getRoot, which is how the ViewBinding interface hands
     * the root to callers.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final ConstraintLayout titleView;
    @NonNull
    public final SlidingTabLayout tlCategory;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final SmartRefreshLayout viewSrf;
    @NonNull
    public final ViewPager vpFragments;

    /**
     * After the leading root, the parameters follow the field order, and bind must pass them in
     * exactly this order. Several share a type (four FrameLayouts, three CoordinatorLayouts, two
     * ConstraintLayouts, two TextViews, two plain Views), so a swapped argument would still
     * compile but attach a field to the wrong view.
     */
    private ActivityMediaBrowseLayoutBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout frameLayout, @NonNull LoadingAnimationWrapper loadingAnimationWrapper, @NonNull BannerAdView bannerAdView, @NonNull LinearLayout linearLayout, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout3, @NonNull View view, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull FrameLayout frameLayout4, @NonNull ImageView imageView, @NonNull View view2, @NonNull TextView textView, @NonNull BannerNativeAd bannerNativeAd, @NonNull ViewNoStoragePermissionBinding viewNoStoragePermissionBinding, @NonNull ConstraintLayout constraintLayout2, @NonNull SlidingTabLayout slidingTabLayout, @NonNull TextView textView2, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ViewPager viewPager) {
        this.rootView = coordinatorLayout;
        this.adContainer = frameLayout;
        this.bannerAdLoading = loadingAnimationWrapper;
        this.bannerAdView = bannerAdView;
        this.bottomSheet = linearLayout;
        this.browserContent = coordinatorLayout2;
        this.clContent = constraintLayout;
        this.clMiniPlayContainer = coordinatorLayout3;
        this.endOfTitle = view;
        this.flContent = frameLayout2;
        this.flEmpty = frameLayout3;
        this.flNoPermission = frameLayout4;
        this.ivLeft = imageView;
        this.mediaBrowseMask = view2;
        this.mediaEmpty = textView;
        this.nativeAd = bannerNativeAd;
        this.noPermission = viewNoStoragePermissionBinding;
        this.titleView = constraintLayout2;
        this.tlCategory = slidingTabLayout;
        this.tvTitle = textView2;
        this.viewSrf = smartRefreshLayout;
        this.vpFragments = viewPager;
    }

    @NonNull
    public static ActivityMediaBrowseLayoutBinding bind(@NonNull View view) {
        // Starts as the first id checked, and each later step overwrites it just before its own
        // lookup.
        int i = R.id.ad_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_container);
        if (frameLayout != null) {
            i = R.id.banner_ad_loading;
            LoadingAnimationWrapper loadingAnimationWrapper = (LoadingAnimationWrapper) ViewBindings.findChildViewById(view, R.id.banner_ad_loading);
            if (loadingAnimationWrapper != null) {
                i = R.id.bannerAdView;
                BannerAdView bannerAdView = (BannerAdView) ViewBindings.findChildViewById(view, R.id.bannerAdView);
                if (bannerAdView != null) {
                    i = R.id.bottom_sheet;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottom_sheet);
                    if (linearLayout != null) {
                        // No lookup is done for browserContent: the root view is cast and reused.
                        // Passing a root that is not a CoordinatorLayout throws ClassCastException
                        // here, after the first four lookups have already succeeded.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        i = R.id.cl_content;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_content);
                        if (constraintLayout != null) {
                            i = R.id.cl_mini_play_container;
                            CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.cl_mini_play_container);
                            if (coordinatorLayout2 != null) {
                                i = R.id.end_of_title;
                                // end_of_title is kept as a plain View, so a view of any class is
                                // accepted under this id and no cast can fail.
                                View findChildViewById = ViewBindings.findChildViewById(view, R.id.end_of_title);
                                if (findChildViewById != null) {
                                    i = R.id.fl_content;
                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_content);
                                    if (frameLayout2 != null) {
                                        i = R.id.fl_empty;
                                        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_empty);
                                        if (frameLayout3 != null) {
                                            i = R.id.fl_no_permission;
                                            FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_no_permission);
                                            if (frameLayout4 != null) {
                                                i = R.id.iv_left;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_left);
                                                if (imageView != null) {
                                                    i = R.id.media_browse_mask;
                                                    // Like end_of_title, the mask is taken as a plain
                                                    // View with no cast.
                                                    View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.media_browse_mask);
                                                    if (findChildViewById2 != null) {
                                                        i = R.id.media_empty;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.media_empty);
                                                        if (textView != null) {
                                                            i = R.id.native_ad;
                                                            BannerNativeAd bannerNativeAd = (BannerNativeAd) ViewBindings.findChildViewById(view, R.id.native_ad);
                                                            if (bannerNativeAd != null) {
                                                                i = R.id.no_permission;
                                                                // The no_permission child is fetched as a plain View
                                                                // because it is the root of an included layout, and
                                                                // it is wrapped in its own binding just below.
                                                                View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.no_permission);
                                                                if (findChildViewById3 != null) {
                                                                    // The included child is turned into its own binding
                                                                    // at this point, before the lookups for title_view
                                                                    // and the views after it.
                                                                    ViewNoStoragePermissionBinding bind = ViewNoStoragePermissionBinding.bind(findChildViewById3);
                                                                    i = R.id.title_view;
                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.title_view);
                                                                    if (constraintLayout2 != null) {
                                                                        i = R.id.tl_category;
                                                                        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) ViewBindings.findChildViewById(view, R.id.tl_category);
                                                                        if (slidingTabLayout != null) {
                                                                            i = R.id.tv_title;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                                            if (textView2 != null) {
                                                                                i = R.id.view_srf;
                                                                                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.view_srf);
                                                                                if (smartRefreshLayout != null) {
                                                                                    i = R.id.vp_fragments;
                                                                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.vp_fragments);
                                                                                    if (viewPager != null) {
                                                                                        // The root appears twice in this argument list,
                                                                                        // first for rootView and again for browserContent.
                                                                                        return new ActivityMediaBrowseLayoutBinding(coordinatorLayout, frameLayout, loadingAnimationWrapper, bannerAdView, linearLayout, coordinatorLayout, constraintLayout, coordinatorLayout2, findChildViewById, frameLayout2, frameLayout3, frameLayout4, imageView, findChildViewById2, textView, bannerNativeAd, bind, constraintLayout2, slidingTabLayout, textView2, smartRefreshLayout, viewPager);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message carries the full resource name,
        // for example com.dalvevan.lg.remote:id/fl_empty.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Delegates with a null parent and no attachment, so the root layout parameters written in the
     * XML are ignored and the caller has to place the returned root itself.
     */
    @NonNull
    public static ActivityMediaBrowseLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater always gets attachToRoot false, and the parent is used only to build layout
     * parameters for the root. Attaching happens afterwards through addView when z is true, so z
     * true requires a non-null viewGroup or addView throws NullPointerException. Binding runs
     * after attaching, so a bind failure leaves the inflated view already added to the parent.
     */
    @NonNull
    public static ActivityMediaBrowseLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_media_browse_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
