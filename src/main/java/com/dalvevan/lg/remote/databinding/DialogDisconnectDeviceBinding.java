/*
 * Binds the dialog_disconnect_device layout: inflate builds the view tree, and bind finds six
 * required children under a ConstraintLayout root and stores them in final fields. A missing id
 * ends bind with a NullPointerException naming the first absent view in lookup order, checked from
 * btn_cancel through tv_device_name.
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

public final class DialogDisconnectDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDisconnect;

  /**
   * Typed as plain View, so any widget class with this id is accepted without a cast.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Only bind calls this, and only after all six lookups returned non-null.
   */
  private DialogDisconnectDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnDisconnect, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull View dragHandle, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDisconnect = btnDisconnect;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.dragHandle = dragHandle;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisconnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisconnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the returned root that parent's layout params
    // without adding it. The flag below alone decides attachment.
    View root = inflater.inflate(R.layout.dialog_disconnect_device, parent, false);
    // With attachToParent true, the parent must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisconnectDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every null check breaks out of this block with id naming the view just sought. The block's
    // final return means the code after it runs only when a view is missing.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_disconnect;
      TextView btnDisconnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      // No cast here, unlike the TextView lookups, so this check can fail only because the view is
      // absent, never because of its class.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // when all six children were found.
      return new DialogDisconnectDeviceBinding((ConstraintLayout) rootView, btnCancel, btnDisconnect,
          dividerBottom, dividerTop, dragHandle, tvDeviceName);
    }
    // Converts the numeric id of the failed lookup into its resource name, so the exception text
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
