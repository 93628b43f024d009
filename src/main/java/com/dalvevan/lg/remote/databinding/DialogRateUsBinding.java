/*
 * Gives typed handles to the dialog_rate_us layout: a confirm button, an icon, five StarImageView
 * stars, a cancel text and a title. The inflate methods create the tree and call bind, which
 * checks the nine required children in field order. The instance is built through the private
 * constructor only once all nine are found. Each star is a separate field rather than a
 * collection, so code that treats the stars as a group has to gather ivStar1 to ivStar5 itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.StarImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivIcon;

  /**
   * ivStar1 to ivStar5 map one to one onto iv_star_1 to iv_star_5; the field number matches the ID
   * suffix.
   */
  @NonNull
  public final StarImageView ivStar1;

  @NonNull
  public final StarImageView ivStar2;

  @NonNull
  public final StarImageView ivStar3;

  @NonNull
  public final StarImageView ivStar4;

  @NonNull
  public final StarImageView ivStar5;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogRateUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ImageView ivIcon,
      @NonNull StarImageView ivStar1, @NonNull StarImageView ivStar2,
      @NonNull StarImageView ivStar3, @NonNull StarImageView ivStar4,
      @NonNull StarImageView ivStar5, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivIcon = ivIcon;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching happens only through the addView call below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Tracks the ID of the first missing view for the error message.
    int id;
    // With nine lookups, the reported ID is the earliest missing one in field order: if iv_star_3
    // and tv_cancel are both absent, the search stops at iv_star_3 and never checks the rest.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      // The lookup result is cast to the receiving variable's type, so an element with this ID
      // that is not a StarImageView fails with ClassCastException rather than the missing-view
      // error.
      StarImageView ivStar1 = ViewBindings.findChildViewById(rootView, R.id.iv_star_1);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      StarImageView ivStar2 = ViewBindings.findChildViewById(rootView, R.id.iv_star_2);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      StarImageView ivStar3 = ViewBindings.findChildViewById(rootView, R.id.iv_star_3);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      StarImageView ivStar4 = ViewBindings.findChildViewById(rootView, R.id.iv_star_4);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      StarImageView ivStar5 = ViewBindings.findChildViewById(rootView, R.id.iv_star_5);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new DialogRateUsBinding((ConstraintLayout) rootView, btnConfirm, ivIcon, ivStar1,
          ivStar2, ivStar3, ivStar4, ivStar5, tvCancel, tvTitle);
    }
    // Runs only after a break, when id holds the last ID assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
