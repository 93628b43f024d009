/*
 * Holds references to the divider and the name TextView of the view_input_item layout, under a
 * ConstraintLayout root. inflate produces the layout and delegates to bind. bind looks up both
 * children in order and throws, naming the first missing id, before any binding is created.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewInputItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because bind does no cast for this id, so the divider can be any View
   * subclass.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvInputName;

  private ViewInputItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvInputName) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvInputName = tvInputName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for LayoutParams. The explicit addView means a null parent with
   * attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ViewInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * divider is looked up before tv_input_name. If both were missing, the message would name only
   * divider, because the first break skips the second lookup.
   */
  @NonNull
  public static ViewInputItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_input_name;
      TextView tvInputName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewInputItemBinding((ConstraintLayout) rootView, divider, tvInputName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
