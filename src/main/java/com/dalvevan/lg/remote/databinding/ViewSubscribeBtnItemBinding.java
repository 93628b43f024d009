/*
 * Wraps the subscribe-button item layout: seven child views are exposed as final typed fields
 * beside the root. Callers either inflate the layout, optionally adding it to a parent, or pass an
 * existing root to bind, which every path reaches. bind resolves each child by id in declaration
 * order and stops at the first id that cannot be found, reporting it by resource name in a
 * NullPointerException. A binding object exists only when every lookup succeeded, so its fields
 * need no null checks.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewSubscribeBtnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnType1;

  @NonNull
  public final TextView btnType2;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivSubscribePriceLoad;

  @NonNull
  public final TextView tvSubscribePrice;

  @NonNull
  public final TextView tvSubscribeTips;

  @NonNull
  public final TextView tvSubscribeType;

  private ViewSubscribeBtnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnType1, @NonNull TextView btnType2,
      @NonNull ConstraintLayout container, @NonNull ImageView ivSubscribePriceLoad,
      @NonNull TextView tvSubscribePrice, @NonNull TextView tvSubscribeTips,
      @NonNull TextView tvSubscribeType) {
    this.rootView = rootView;
    this.btnType1 = btnType1;
    this.btnType2 = btnType2;
    this.container = container;
    this.ivSubscribePriceLoad = ivSubscribePriceLoad;
    this.tvSubscribePrice = tvSubscribePrice;
    this.tvSubscribeTips = tvSubscribeTips;
    this.tvSubscribeType = tvSubscribeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscribeBtnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscribeBtnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching; the parent's layout params still apply.
    // Attaching is done by hand below, which throws a NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.view_subscribe_btn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscribeBtnItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that was not found.
    int id;
    missingId: {
      id = R.id.btn_type_1;
      // Each lookup overwrites id before searching, so on failure id already holds the child that
      // was not found.
      ConstraintLayout btnType1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnType1 == null) {
        break missingId;
      }

      id = R.id.btn_type_2;
      // Cast to TextView, so the layout must declare btn_type_2 as a TextView or a subclass of it.
      TextView btnType2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnType2 == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_price_load;
      // The lookup covers all descendants of the root, not just its direct children.
      ImageView ivSubscribePriceLoad = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribePriceLoad == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_price;
      TextView tvSubscribePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribePrice == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_tips;
      TextView tvSubscribeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTips == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_type;
      TextView tvSubscribeType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeType == null) {
        break missingId;
      }

      // Only reached after the last lookup succeeded; the root is cast here to match the field
      // type.
      return new ViewSubscribeBtnItemBinding((ConstraintLayout) rootView, btnType1, btnType2,
          container, ivSubscribePriceLoad, tvSubscribePrice, tvSubscribeTips, tvSubscribeType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
