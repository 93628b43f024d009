/*
 * Binds the web-browse screen layout, whose root is a ConstraintLayout, to 29 required descendant
 * views plus the root, each held in a final field. The inflate overloads build
 * R.layout.activity_web_browse, optionally add it to a parent, and pass it to bind; bind can also
 * be called directly on an already inflated root. bind looks the children up one ID at a time in a
 * fixed order and builds the object only when every lookup returns a view. The first missing ID
 * stops the search and is named in a NullPointerException. The root also fills the content field.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd;
import com.dalvevan.lg.remote.presentation.common.view.CustomWebView;
import com.dalvevan.lg.remote.presentation.common.view.LoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so generic code reaches the root through getRoot(); all other views are
 * reached through the fields, which are set once in the constructor and never change.
 */
public final class ActivityWebBrowseBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final BannerAdView bannerAdView;
    @NonNull
    public final LinearLayout barUrl;
    @NonNull
    public final ConstraintLayout bottomNative;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final CoordinatorLayout container;
    /**
     * Not looked up by ID: bind passes the root ConstraintLayout here, so content and getRoot()
     * are the same object.
     */
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final CollapsingToolbarLayout ctlBar;
    /**
     * Declared as plain View, so whatever view carries R.id.divider is accepted without a cast and
     * cannot cause a ClassCastException.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final EditText etUrl;
    @NonNull
    public final FrameLayout flWeb;
    @NonNull
    public final FrameLayout homepage;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageButton ivBackward;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final ImageButton ivForward;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageButton ivWebSource;
    @NonNull
    public final MiniPlayView miniPlay;
    @NonNull
    public final BannerNativeAd nativeAd;
    @NonNull
    public final RecyclerView rvWebsites;
    @NonNull
    public final CardView siteNavigation;
    @NonNull
    public final MaterialHeader srlHead;
    @NonNull
    public final SmartRefreshLayout srlWeb;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarText;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final LoadingProgressBar webProgressBar;
    @NonNull
    public final CustomWebView webView;
    /**
     * Private and returned only through getRoot(); bind gets it by casting the view it was given,
     * not by an ID search.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only caller, and bind calls it only after all 29 lookups return
     * non-null views. Arguments follow the field declaration order with the root first; content
     * receives the root a second time. Many arguments share a type (three FrameLayouts, three
     * ConstraintLayout slots, three TextViews, three ImageViews, three ImageButtons), so a swapped
     * argument would still compile and would put views in the wrong fields.
     */
    private ActivityWebBrowseBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull AppBarLayout appBarLayout, @NonNull BannerAdView bannerAdView2, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout constraintLayout3, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull View view, @NonNull EditText editText, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull ImageView imageView, @NonNull ImageButton imageButton, @NonNull ImageView imageView2, @NonNull ImageButton imageButton2, @NonNull ImageView imageView3, @NonNull ImageButton imageButton3, @NonNull MiniPlayView miniPlayView, @NonNull BannerNativeAd bannerNativeAd, @NonNull RecyclerView recyclerView, @NonNull CardView cardView, @NonNull MaterialHeader materialHeader, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolbar2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LoadingProgressBar loadingProgressBar, @NonNull CustomWebView customWebView) {
        // Plain assignments with no checks; the @NonNull markers are not enforced here, so
        // non-null values depend on the checks in bind.
        this.rootView = constraintLayout;
        this.adContainer = frameLayout;
        this.appbar = appBarLayout;
        this.bannerAdView = bannerAdView2;
        this.barUrl = linearLayout;
        this.bottomNative = constraintLayout2;
        this.btnCancel = textView;
        this.container = coordinatorLayout;
        this.content = constraintLayout3;
        this.ctlBar = collapsingToolbarLayout;
        this.divider = view;
        this.etUrl = editText;
        this.flWeb = frameLayout2;
        this.homepage = frameLayout3;
        this.ivBack = imageView;
        this.ivBackward = imageButton;
        this.ivClear = imageView2;
        this.ivForward = imageButton2;
        this.ivSearch = imageView3;
        this.ivWebSource = imageButton3;
        this.miniPlay = miniPlayView;
        this.nativeAd = bannerNativeAd;
        this.rvWebsites = recyclerView;
        this.siteNavigation = cardView;
        this.srlHead = materialHeader;
        this.srlWeb = smartRefreshLayout;
        this.toolbar = toolbar2;
        this.toolbarText = textView2;
        this.tvTips = textView3;
        this.webProgressBar = loadingProgressBar;
        this.webView = customWebView;
    }

    /**
     * Turns an existing root view into a binding and fails at once if the layout lacks any
     * required child. Each if guards the next lookup, so a null result at any depth skips every
     * later lookup and drops to the throw at the end of the method.
     */
    @NonNull
    public static ActivityWebBrowseBinding bind(@NonNull View view) {
        // i is reassigned just before each lookup and is the only state the final throw reads, so
        // it always names the lookup that failed; e.g. if bar_url is absent, the first three
        // lookups succeed, i ends as R.id.bar_url and the message names bar_url.
        int i = R.id.ad_container;
        // ViewBindings.findChildViewById searches the descendants of view, not view itself, and
        // returns null when none has the ID. The cast is not checked against the ID, so a view of
        // another class under this ID throws ClassCastException instead of the
        // NullPointerException below.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.appbar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
            if (appBarLayout != null) {
                i = R.id.bannerAdView;
                BannerAdView bannerAdView2 = (BannerAdView) ViewBindings.findChildViewById(view, i);
                if (bannerAdView2 != null) {
                    i = R.id.bar_url;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.bottom_native;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = R.id.btn_cancel;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                // container is the last lookup before the root cast; if it is
                                // missing, the root's class is never checked.
                                i = R.id.container;
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, i);
                                if (coordinatorLayout != null) {
                                    // The root is cast here, between the container and ctl_bar
                                    // lookups, so a root that is not a ConstraintLayout fails with
                                    // ClassCastException only after the first seven lookups have
                                    // succeeded.
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                    i = R.id.ctl_bar;
                                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i);
                                    if (collapsingToolbarLayout != null) {
                                        i = R.id.divider;
                                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                                        if (findChildViewById != null) {
                                            i = R.id.et_url;
                                            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                                            if (editText != null) {
                                                i = R.id.fl_web;
                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                if (frameLayout2 != null) {
                                                    i = R.id.homepage;
                                                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                    if (frameLayout3 != null) {
                                                        i = R.id.iv_back;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView != null) {
                                                            i = R.id.iv_backward;
                                                            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                                                            if (imageButton != null) {
                                                                i = R.id.iv_clear;
                                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (imageView2 != null) {
                                                                    // Worked case: if iv_forward is missing, i is
                                                                    // R.id.iv_forward when the chain unwinds and
                                                                    // iv_search through webView are never queried, so a
                                                                    // layout missing several views reports only the
                                                                    // first in this order.
                                                                    i = R.id.iv_forward;
                                                                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, i);
                                                                    if (imageButton2 != null) {
                                                                        i = R.id.iv_search;
                                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                        if (imageView3 != null) {
                                                                            i = R.id.iv_web_source;
                                                                            ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, i);
                                                                            if (imageButton3 != null) {
                                                                                // The custom view classes looked up from here
                                                                                // (MiniPlayView, BannerNativeAd, and later
                                                                                // LoadingProgressBar and CustomWebView) are cast
                                                                                // like the platform ones, so the layout must declare
                                                                                // these classes or their subclasses under these IDs.
                                                                                i = R.id.mini_play;
                                                                                MiniPlayView miniPlayView = (MiniPlayView) ViewBindings.findChildViewById(view, i);
                                                                                if (miniPlayView != null) {
                                                                                    i = R.id.native_ad;
                                                                                    BannerNativeAd bannerNativeAd = (BannerNativeAd) ViewBindings.findChildViewById(view, i);
                                                                                    if (bannerNativeAd != null) {
                                                                                        i = R.id.rv_websites;
                                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                                        if (recyclerView != null) {
                                                                                            i = R.id.site_navigation;
                                                                                            CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                                                                                            if (cardView != null) {
                                                                                                i = R.id.srl_head;
                                                                                                MaterialHeader materialHeader = (MaterialHeader) ViewBindings.findChildViewById(view, i);
                                                                                                if (materialHeader != null) {
                                                                                                    i = R.id.srl_web;
                                                                                                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                                                                                                    if (smartRefreshLayout != null) {
                                                                                                        i = R.id.toolbar;
                                                                                                        Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                                                                        if (toolbar2 != null) {
                                                                                                            i = R.id.toolbar_text;
                                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (textView2 != null) {
                                                                                                                i = R.id.tv_tips;
                                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (textView3 != null) {
                                                                                                                    i = R.id.web_progressBar;
                                                                                                                    LoadingProgressBar loadingProgressBar = (LoadingProgressBar) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (loadingProgressBar != null) {
                                                                                                                        i = R.id.webView;
                                                                                                                        CustomWebView customWebView = (CustomWebView) ViewBindings.findChildViewById(view, i);
                                                                                                                        // webView is the last ID tried, so a message naming
                                                                                                                        // webView means every other required child was
                                                                                                                        // found.
                                                                                                                        if (customWebView != null) {
                                                                                                                            // Reached only when all 29 lookups succeeded;
                                                                                                                            // constraintLayout2, the cast root, is passed twice,
                                                                                                                            // once as rootView and once as content.
                                                                                                                            return new ActivityWebBrowseBinding(constraintLayout2, frameLayout, appBarLayout, bannerAdView2, linearLayout, constraintLayout, textView, coordinatorLayout, constraintLayout2, collapsingToolbarLayout, findChildViewById, editText, frameLayout2, frameLayout3, imageView, imageButton, imageView2, imageButton2, imageView3, imageButton3, miniPlayView, bannerNativeAd, recyclerView, cardView, materialHeader, smartRefreshLayout, toolbar2, textView2, textView3, loadingProgressBar, customWebView);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs whenever any lookup above returned null; getResourceName turns the ID in i into a
        // name of the form package:id/entry, so the bar_url case ends with id/bar_url.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are ignored because there is no
     * parent type to build LayoutParams from.
     */
    @NonNull
    public static ActivityWebBrowseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and z false, so the addView branch is never taken on this
        // path.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityWebBrowseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is always inflated with attach false, even when z is true. Passing viewGroup
        // still lets the inflater build LayoutParams of the parent's type from the root's layout_
        // attributes. Adding the view by hand afterwards keeps the return value the inflated root,
        // not the parent.
        View inflate = layoutInflater.inflate(R.layout.activity_web_browse, viewGroup, false);
        // z true requires a non-null viewGroup; with null, addView throws NullPointerException
        // before bind runs.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so on a missing child the view is already attached
        // to viewGroup when the exception is thrown.
        return bind(inflate);
    }

    /**
     * Returns the same instance as the content field.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
