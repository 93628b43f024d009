/*
 * Gives typed access to the views of the activity_new_subscribe layout: text views, a
 * RecyclerView, an ImageView, three tip rows, a title bar and two plain divider views. The inflate
 * overloads create the tree and pass it to bind, which makes sixteen child lookups in a fixed
 * order. Every field is non-null once construction succeeds. The first id that resolves to nothing
 * aborts binding with a NullPointerException naming it, and unlike the other two bindings no field
 * refers to the root itself.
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

public final class ActivityNewSubscribeBinding implements ViewBinding {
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
   * Typed as LinearLayout, not TextView, so tvTips1 to tvTips3 are containers, and their text must
   * be reached through their own children.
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
   * Typed only as View: bind stores the lookup result uncast, so any widget type under
   * view_separate_1 or view_separate_2 binds successfully.
   */
  @NonNull
  public final View viewSeparate1;

  @NonNull
  public final View viewSeparate2;

  /**
   * Private constructor: instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ActivityNewSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnRestore,
      @NonNull TextView btnTermOfUse, @NonNull LinearLayoutCompat clTipsContainer,
      @NonNull ImageView ivRestoring, @NonNull RecyclerView rvSubscribeBtns,
      @NonNull TitleView titleView, @NonNull TextView tvSubTips, @NonNull TextView tvSubscribeTitle,
      @NonNull LinearLayout tvTips1, @NonNull LinearLayout tvTips2, @NonNull LinearLayout tvTips3,
      @NonNull TextView tvTipsBottom, @NonNull TextView tvTipsTop, @NonNull View viewSeparate1,
      @NonNull View viewSeparate2) {
    this.rootView = rootView;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRestore = btnRestore;
    this.btnTermOfUse = btnTermOfUse;
    this.clTipsContainer = clTipsContainer;
    this.ivRestoring = ivRestoring;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root that the caller still has to set as content or add to a container.
   */
  @NonNull
  public static ActivityNewSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, so with attachToParent true a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_new_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result is cast to its field's declared type. If btn_restore were a Button in the layout,
   * the cast still works because Button extends TextView, but an ImageView there would throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityNewSubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_privacy_policy;
      TextView btnPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_term_of_use;
      TextView btnTermOfUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTermOfUse == null) {
        break missingId;
      }

      id = R.id.cl_tips_container;
      LinearLayoutCompat clTipsContainer =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clTipsContainer == null) {
        break missingId;
      }

      id = R.id.iv_restoring;
      ImageView ivRestoring = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRestoring == null) {
        break missingId;
      }

      id = R.id.rv_subscribe_btns;
      RecyclerView rvSubscribeBtns = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSubscribeBtns == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = (TitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_sub_tips;
      TextView tvSubTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_title;
      TextView tvSubscribeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      LinearLayout tvTips1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      LinearLayout tvTips2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_3;
      LinearLayout tvTips3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_tips_bottom;
      TextView tvTipsBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsBottom == null) {
        break missingId;
      }

      id = R.id.tv_tips_top;
      TextView tvTipsTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTop == null) {
        break missingId;
      }

      id = R.id.view_separate_1;
      // No cast is applied, unlike every other lookup in this method, which matches the plain View
      // field type.
      View viewSeparate1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparate1 == null) {
        break missingId;
      }

      id = R.id.view_separate_2;
      View viewSeparate2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparate2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all sixteen lookups. A wrongly typed
      // root therefore surfaces as ClassCastException only when every child was found.
      return new ActivityNewSubscribeBinding((ConstraintLayout) rootView, btnPrivacyPolicy,
          btnRestore, btnTermOfUse, clTipsContainer, ivRestoring, rvSubscribeBtns, titleView,
          tvSubTips, tvSubscribeTitle, tvTips1, tvTips2, tvTips3, tvTipsBottom, tvTipsTop,
          viewSeparate1, viewSeparate2);
    }
    // The reported name has the form "package:id/entry". For example, a layout without the restore
    // text yields a message ending in ":id/btn_restore".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
