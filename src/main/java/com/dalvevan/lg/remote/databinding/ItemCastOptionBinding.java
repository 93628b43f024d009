/*
 * Binds the item_cast_option layout to final public fields: a ConstraintLayout root with two
 * CardViews, an ImageView and a TextView. inflate creates the tree and calls bind, which finds
 * each child by id in a fixed order. bind either returns a binding holding all four views or
 * throws, naming the first id it could not find. Instances share nothing; each inflate yields a
 * new tree and a new binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvevan.lg.remote.R;

public final class ItemCastOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adTag;

  @NonNull
  public final CardView cvCastIcon;

  @NonNull
  public final ImageView ivCastIcon;

  @NonNull
  public final TextView tvCastName;

  private ItemCastOptionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView adTag,
      @NonNull CardView cvCastIcon, @NonNull ImageView ivCastIcon, @NonNull TextView tvCastName) {
    this.rootView = rootView;
    this.adTag = adTag;
    this.cvCastIcon = cvCastIcon;
    this.ivCastIcon = ivCastIcon;
    this.tvCastName = tvCastName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCastOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes produce no LayoutParams. The three-argument
    // form passes a parent so they are honored, while still leaving the attaching to the caller if
    // asked.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCastOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cast_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCastOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Lookups run ad_tag, cv_cast_icon, iv_cast_icon, tv_cast_name. The first null result breaks
    // out of the block and skips the return, so later ids are never looked up.
    missingId: {
      id = R.id.ad_tag;
      CardView adTag = ViewBindings.findChildViewById(rootView, id);
      if (adTag == null) {
        break missingId;
      }

      id = R.id.cv_cast_icon;
      CardView cvCastIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvCastIcon == null) {
        break missingId;
      }

      id = R.id.iv_cast_icon;
      ImageView ivCastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCastIcon == null) {
        break missingId;
      }

      id = R.id.tv_cast_name;
      TextView tvCastName = ViewBindings.findChildViewById(rootView, id);
      if (tvCastName == null) {
        break missingId;
      }

      return new ItemCastOptionBinding((ConstraintLayout) rootView, adTag, cvCastIcon, ivCastIcon,
          tvCastName);
    }
    // Runs only after a break, turning the failed id into its package:type/entry resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
