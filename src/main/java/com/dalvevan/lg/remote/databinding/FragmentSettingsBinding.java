/*
 * Binds the fragment_settings layout to typed view references. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each required child by resource id and either builds the binding or throws. The only state is
 * the set of final view fields, filled once by the private constructor, so a binding object exists
 * only after every lookup has succeeded. Callers reach the tree through getRoot or the public
 * fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd;
import com.dalvevan.lg.remote.ui.view.TitleView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, handed out by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout with another root type fails there with ClassCastException
   * rather than when this field is used.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and assigned once in the constructor. Each holds the child
   * that bind found under the matching R.id, so none of them is null on a constructed binding.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final LinearLayout clContactUs;

  @NonNull
  public final LinearLayout clInApp;

  @NonNull
  public final LinearLayout clManageSubscription;

  @NonNull
  public final LinearLayout clPrivatePolicy;

  @NonNull
  public final ConstraintLayout clPro;

  @NonNull
  public final LinearLayout clRateUs;

  @NonNull
  public final LinearLayout clRestore;

  @NonNull
  public final LinearLayout clTermsOfUse;

  @NonNull
  public final LinearLayout clTroubleShoot;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivProArrow;

  @NonNull
  public final ImageView ivProIcon;

  @NonNull
  public final ImageView ivRestoreArrow;

  @NonNull
  public final ImageView ivRestoring;

  @NonNull
  public final View line1;

  @NonNull
  public final View line11;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final BannerNativeAd nativeAd;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvProTips;

  @NonNull
  public final TextView tvProTitle;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Private, so bind is the only way to get an instance. It only stores its arguments, relying on
   * bind to pass views it has already null-checked, in the same order as this parameter list.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull BannerAdView bannerAdView,
      @NonNull LinearLayout clContactUs, @NonNull LinearLayout clInApp,
      @NonNull LinearLayout clManageSubscription, @NonNull LinearLayout clPrivatePolicy,
      @NonNull ConstraintLayout clPro, @NonNull LinearLayout clRateUs,
      @NonNull LinearLayout clRestore, @NonNull LinearLayout clTermsOfUse,
      @NonNull LinearLayout clTroubleShoot, @NonNull LinearLayout content,
      @NonNull ImageView ivProArrow, @NonNull ImageView ivProIcon,
      @NonNull ImageView ivRestoreArrow, @NonNull ImageView ivRestoring, @NonNull View line1,
      @NonNull View line11, @NonNull View line2, @NonNull LinearLayout llRecommend,
      @NonNull BannerNativeAd nativeAd, @NonNull NestedScrollView nsContent,
      @NonNull RecyclerView rvRecommendList, @NonNull TitleView titleView,
      @NonNull TextView tvProTips, @NonNull TextView tvProTitle, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerAdView = bannerAdView;
    this.clContactUs = clContactUs;
    this.clInApp = clInApp;
    this.clManageSubscription = clManageSubscription;
    this.clPrivatePolicy = clPrivatePolicy;
    this.clPro = clPro;
    this.clRateUs = clRateUs;
    this.clRestore = clRestore;
    this.clTermsOfUse = clTermsOfUse;
    this.clTroubleShoot = clTroubleShoot;
    this.content = content;
    this.ivProArrow = ivProArrow;
    this.ivProIcon = ivProIcon;
    this.ivRestoreArrow = ivRestoreArrow;
    this.ivRestoring = ivRestoring;
    this.line1 = line1;
    this.line11 = line11;
    this.line2 = line2;
    this.llRecommend = llRecommend;
    this.nativeAd = nativeAd;
    this.nsContent = nsContent;
    this.rvRecommendList = rvRecommendList;
    this.titleView = titleView;
    this.tvProTips = tvProTips;
    this.tvProTitle = tvProTitle;
    this.tvRecommend = tvRecommend;
  }

  /**
   * Returns the same object that was given to bind, not a copy or a fresh lookup, so it can be
   * added to a hierarchy or compared with a view already in one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent the root's
   * layout_* attributes produce no LayoutParams, so the root gets whatever params the container it
   * later joins assigns.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. The parent then only
   * supplies LayoutParams built from the root's layout_* attributes, and the explicit addView
   * below does the attaching.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the new root goes through the same checks in bind, so a layout lacking a
    // required id fails at inflation rather than at first use of the field.
    return bind(root);
  }

  /**
   * Also works on a view inflated by other means, as long as it carries the same ids. Lookups run
   * in field order and stop at the first missing view, so at most one id is ever reported.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Leaving this labeled block by break skips the return inside it. Control therefore reaches
    // the code after the block only on failure, with id still set to the lookup that failed.
    missingId: {
      id = R.id.ad_container;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // yields null when no child has the id. The generic result is cast to the local's type, so a
      // view of another class under this id throws ClassCastException instead of breaking out.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.cl_contact_us;
      LinearLayout clContactUs = ViewBindings.findChildViewById(rootView, id);
      if (clContactUs == null) {
        break missingId;
      }

      id = R.id.cl_in_app;
      LinearLayout clInApp = ViewBindings.findChildViewById(rootView, id);
      if (clInApp == null) {
        break missingId;
      }

      id = R.id.cl_manage_subscription;
      LinearLayout clManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (clManageSubscription == null) {
        break missingId;
      }

      id = R.id.cl_private_policy;
      LinearLayout clPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivatePolicy == null) {
        break missingId;
      }

      id = R.id.cl_pro;
      ConstraintLayout clPro = ViewBindings.findChildViewById(rootView, id);
      if (clPro == null) {
        break missingId;
      }

      id = R.id.cl_rate_us;
      LinearLayout clRateUs = ViewBindings.findChildViewById(rootView, id);
      if (clRateUs == null) {
        break missingId;
      }

      id = R.id.cl_restore;
      LinearLayout clRestore = ViewBindings.findChildViewById(rootView, id);
      if (clRestore == null) {
        break missingId;
      }

      id = R.id.cl_terms_of_use;
      LinearLayout clTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (clTermsOfUse == null) {
        break missingId;
      }

      id = R.id.cl_trouble_shoot;
      LinearLayout clTroubleShoot = ViewBindings.findChildViewById(rootView, id);
      if (clTroubleShoot == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_pro_arrow;
      ImageView ivProArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivProArrow == null) {
        break missingId;
      }

      id = R.id.iv_pro_icon;
      ImageView ivProIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProIcon == null) {
        break missingId;
      }

      id = R.id.iv_restore_arrow;
      ImageView ivRestoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRestoreArrow == null) {
        break missingId;
      }

      id = R.id.iv_restoring;
      ImageView ivRestoring = ViewBindings.findChildViewById(rootView, id);
      if (ivRestoring == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.native_ad;
      // App-specific view classes are looked up the same way; only the id and the local's declared
      // type decide whether the lookup passes.
      BannerNativeAd nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.rv_recommend_list;
      RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_pro_tips;
      TextView tvProTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProTips == null) {
        break missingId;
      }

      id = R.id.tv_pro_title;
      TextView tvProTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast of rootView is unchecked at
      // compile time and throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, adContainer, bannerAdView,
          clContactUs, clInApp, clManageSubscription, clPrivatePolicy, clPro, clRateUs, clRestore,
          clTermsOfUse, clTroubleShoot, content, ivProArrow, ivProIcon, ivRestoreArrow, ivRestoring,
          line1, line11, line2, llRecommend, nativeAd, nsContent, rvRecommendList, titleView,
          tvProTips, tvProTitle, tvRecommend);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if only
    // tv_recommend were absent, the message would end in id/tv_recommend, after every earlier
    // lookup had passed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a layout that lacks a view this binding requires; no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
