/*
 * Binds the views of R.layout.activity_upgrade_vip to typed final fields. Both inflate methods end
 * in bind, which can also be called on a root inflated elsewhere. bind looks up fourteen child IDs
 * in order and constructs the binding only if every one is found; otherwise it throws with the
 * first missing ID's resource name. The binding keeps no other state.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.ui.view.TitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUpgradeVipBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; bind casts the given view to ConstraintLayout, so
   * a layout with another root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLifetime;

  /**
   * A ConstraintLayout found below the root and distinct from rootView itself, since bind searches
   * only the root's descendants.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivList1;

  @NonNull
  public final ImageView ivList2;

  @NonNull
  public final ImageView ivList3;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayoutCompat list1;

  @NonNull
  public final LinearLayoutCompat list2;

  @NonNull
  public final LinearLayoutCompat list3;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvList1;

  /**
   * Typed as AppCompatTextView, unlike its TextView siblings, so callers get the AppCompat API on
   * this one view without casting.
   */
  @NonNull
  public final AppCompatTextView tvList2;

  @NonNull
  public final TextView tvList3;

  @NonNull
  public final TextView tvVip;

  /**
   * Only bind calls this, after all fourteen lookups have returned non-null views.
   */
  private ActivityUpgradeVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLifetime, @NonNull ConstraintLayout content,
      @NonNull ImageView ivList1, @NonNull ImageView ivList2, @NonNull ImageView ivList3,
      @NonNull ImageView ivVip, @NonNull LinearLayoutCompat list1,
      @NonNull LinearLayoutCompat list2, @NonNull LinearLayoutCompat list3,
      @NonNull TitleView titleView, @NonNull TextView tvList1, @NonNull AppCompatTextView tvList2,
      @NonNull TextView tvList3, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.btnLifetime = btnLifetime;
    this.content = content;
    this.ivList1 = ivList1;
    this.ivList2 = ivList2;
    this.ivList3 = ivList3;
    this.ivVip = ivVip;
    this.list1 = list1;
    this.list2 = list2;
    this.list3 = list3;
    this.titleView = titleView;
    this.tvList1 = tvList1;
    this.tvList2 = tvList2;
    this.tvList3 = tvList3;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so any XML layout parameters on the root have no parent to be
   * resolved against.
   */
  @NonNull
  public static ActivityUpgradeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails on addView; parent may be null only when not
   * attaching.
   */
  @NonNull
  public static ActivityUpgradeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach so the returned view is the layout root, not parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_upgrade_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The label lets any failed lookup jump past the constructor to one shared error path, with id
   * remembering which lookup failed.
   */
  @NonNull
  public static ActivityUpgradeVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_lifetime;
      AppCompatButton btnLifetime = ViewBindings.findChildViewById(rootView, R.id.btn_lifetime);
      if (btnLifetime == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_list1;
      ImageView ivList1 = ViewBindings.findChildViewById(rootView, R.id.iv_list1);
      if (ivList1 == null) {
        break missingId;
      }

      id = R.id.iv_list2;
      ImageView ivList2 = ViewBindings.findChildViewById(rootView, R.id.iv_list2);
      if (ivList2 == null) {
        break missingId;
      }

      id = R.id.iv_list3;
      ImageView ivList3 = ViewBindings.findChildViewById(rootView, R.id.iv_list3);
      if (ivList3 == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, R.id.iv_vip);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.list1;
      LinearLayoutCompat list1 = ViewBindings.findChildViewById(rootView, R.id.list1);
      if (list1 == null) {
        break missingId;
      }

      id = R.id.list2;
      LinearLayoutCompat list2 = ViewBindings.findChildViewById(rootView, R.id.list2);
      if (list2 == null) {
        break missingId;
      }

      id = R.id.list3;
      LinearLayoutCompat list3 = ViewBindings.findChildViewById(rootView, R.id.list3);
      if (list3 == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_list1;
      TextView tvList1 = ViewBindings.findChildViewById(rootView, R.id.tv_list1);
      if (tvList1 == null) {
        break missingId;
      }

      id = R.id.tv_list2;
      AppCompatTextView tvList2 = ViewBindings.findChildViewById(rootView, R.id.tv_list2);
      if (tvList2 == null) {
        break missingId;
      }

      id = R.id.tv_list3;
      TextView tvList3 = ViewBindings.findChildViewById(rootView, R.id.tv_list3);
      if (tvList3 == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, R.id.tv_vip);
      if (tvVip == null) {
        break missingId;
      }

      // Runs only after every lookup above has succeeded; arguments follow the same order as the
      // constructor parameters.
      return new ActivityUpgradeVipBinding((ConstraintLayout) rootView, btnLifetime, content,
          ivList1, ivList2, ivList3, ivVip, list1, list2, list3, titleView, tvList1, tvList2,
          tvList3, tvVip);
    }
    // For example, if iv_vip is missing, the first five lookups pass, id holds R.id.iv_vip, and
    // the exception message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
