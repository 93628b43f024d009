/*
 * Wraps the recommended-app item layout so callers reach its child views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, and bind can also be
 * called on a root that is already inflated. bind looks up the seven required children by id in a
 * fixed order and calls the private constructor only when every one is found. If any child is
 * absent, no binding is built and a NullPointerException names the first missing resource.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewRecommendAppItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adTagHorizontal;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ViewRecommendAppItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adTagHorizontal, @NonNull ConstraintLayout clContent,
      @NonNull CardView cvIcon, @NonNull View divider, @NonNull ImageView ivGo,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adTagHorizontal = adTagHorizontal;
    this.clContent = clContent;
    this.cvIcon = cvIcon;
    this.divider = divider;
    this.ivGo = ivGo;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so the caller
    // must set them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only supplies layout params here, and the root is
    // added afterwards. A true attachToParent therefore requires a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_recommend_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendAppItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that was not found.
    int id;
    missingId: {
      id = R.id.ad_tag_horizontal;
      // findChildViewById searches the root's descendants by id; the cast assumes the layout
      // declares this id as a CardView.
      CardView adTagHorizontal = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (adTagHorizontal == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cv_icon;
      CardView cvIcon = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View, so any view type declared with this id is accepted without a cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views, so every @NonNull field holds
      // a real view.
      return new ViewRecommendAppItemBinding((ConstraintLayout) rootView, adTagHorizontal,
          clContent, cvIcon, divider, ivGo, ivIcon, tvTitle);
    }
    // getResourceName gives the full name of the first id that failed, in package:type/entry form,
    // so the message points to the exact layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
