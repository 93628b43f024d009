/*
 * Binds the views of the R.layout.activity_subscribe hierarchy to typed final fields, so callers
 * can reach them without repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up seventeen child IDs in a fixed order and builds the instance only when every one
 * is found. Otherwise it throws, naming the first absent ID. Once constructed, the binding holds
 * no other state and its field references never change.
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

public final class ActivitySubscribeBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed only through getRoot; bind casts
   * the given view to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds a view found under the root by its matching ID; bind guarantees none
   * is null, so callers can use them without checks.
   */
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
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvSubscribeBtns;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvSubTips;

  @NonNull
  public final TextView tvSubscribeTitle;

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

  @NonNull
  public final View viewSeparate1;

  @NonNull
  public final View viewSeparate2;

  /**
   * Private so that instances only come from bind, which has already verified that every argument
   * is non-null; it just stores the references.
   */
  private ActivitySubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnRestore,
      @NonNull TextView btnTermOfUse, @NonNull LinearLayoutCompat clTipsContainer,
      @NonNull ImageView ivRestoring, @NonNull ImageView ivTop,
      @NonNull RecyclerView rvSubscribeBtns, @NonNull TitleView titleView,
      @NonNull TextView tvSubTips, @NonNull TextView tvSubscribeTitle,
      @NonNull LinearLayout tvTips1, @NonNull LinearLayout tvTips2,
      @NonNull LinearLayout tvTips3, @NonNull TextView tvTipsBottom, @NonNull TextView tvTipsTop,
      @NonNull View viewSeparate1, @NonNull View viewSeparate2) {
    this.rootView = rootView;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRestore = btnRestore;
    this.btnTermOfUse = btnTermOfUse;
    this.clTipsContainer = clTipsContainer;
    this.ivRestoring = ivRestoring;
    this.ivTop = ivTop;
    this.rvSubscribeBtns = rvSubscribeBtns;
    this.titleView = titleView;
    this.tvSubTips = tvSubTips;
    this.tvSubscribeTitle = tvSubscribeTitle;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTipsBottom = tvTipsBottom;
    this.tvTipsTop = tvTipsTop;
    this.viewSeparate1 = viewSeparate1;
    this.viewSeparate2 = viewSeparate2;
  }

  /**
   * Returns the root view that bind received; every public field points to a descendant of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout parameters resolved against
   * a parent and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so LayoutInflater returns the layout root
    // itself rather than the parent, while still using parent to build layout parameters; the root
    // is then added by hand below.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    // Attaching only after inflation keeps root as the layout's own top view, which bind needs for
    // its cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views strictly in declaration order; the first ID that is not found among
   * rootView's descendants ends the search.
   */
  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // exception; the block completes only by returning.
    missingId: {
      id = R.id.btn_privacy_policy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.btn_privacy_policy);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, R.id.btn_restore);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_term_of_use;
      TextView btnTermOfUse = ViewBindings.findChildViewById(rootView, R.id.btn_term_of_use);
      if (btnTermOfUse == null) {
        break missingId;
      }

      id = R.id.cl_tips_container;
      LinearLayoutCompat clTipsContainer = ViewBindings.findChildViewById(rootView, R.id.cl_tips_container);
      if (clTipsContainer == null) {
        break missingId;
      }

      id = R.id.iv_restoring;
      ImageView ivRestoring = ViewBindings.findChildViewById(rootView, R.id.iv_restoring);
      if (ivRestoring == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rv_subscribe_btns;
      RecyclerView rvSubscribeBtns = ViewBindings.findChildViewById(rootView, R.id.rv_subscribe_btns);
      if (rvSubscribeBtns == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_sub_tips;
      TextView tvSubTips = ViewBindings.findChildViewById(rootView, R.id.tv_sub_tips);
      if (tvSubTips == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_title;
      TextView tvSubscribeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_subscribe_title);
      if (tvSubscribeTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      LinearLayout tvTips1 = ViewBindings.findChildViewById(rootView, R.id.tv_tips_1);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      LinearLayout tvTips2 = ViewBindings.findChildViewById(rootView, R.id.tv_tips_2);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_3;
      LinearLayout tvTips3 = ViewBindings.findChildViewById(rootView, R.id.tv_tips_3);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_tips_bottom;
      TextView tvTipsBottom = ViewBindings.findChildViewById(rootView, R.id.tv_tips_bottom);
      if (tvTipsBottom == null) {
        break missingId;
      }

      id = R.id.tv_tips_top;
      TextView tvTipsTop = ViewBindings.findChildViewById(rootView, R.id.tv_tips_top);
      if (tvTipsTop == null) {
        break missingId;
      }

      id = R.id.view_separate_1;
      View viewSeparate1 = ViewBindings.findChildViewById(rootView, R.id.view_separate_1);
      if (viewSeparate1 == null) {
        break missingId;
      }

      id = R.id.view_separate_2;
      View viewSeparate2 = ViewBindings.findChildViewById(rootView, R.id.view_separate_2);
      if (viewSeparate2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded.
      return new ActivitySubscribeBinding((ConstraintLayout) rootView, btnPrivacyPolicy,
          btnRestore, btnTermOfUse, clTipsContainer, ivRestoring, ivTop, rvSubscribeBtns, titleView,
          tvSubTips, tvSubscribeTitle, tvTips1, tvTips2, tvTips3, tvTipsBottom, tvTipsTop,
          viewSeparate1, viewSeparate2);
    }
    // getResourceName turns the numeric ID into its package:type/entry form; e.g. if btn_restore
    // is absent, the first lookup passes, id is set to R.id.btn_restore, the second returns null,
    // and the message ends with a name like ...:id/btn_restore.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
