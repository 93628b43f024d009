/*
 * Binds the view_device_item layout: a ConstraintLayout root holding CardView cvAdTag, ImageViews
 * ivDevice and ivDeviceStatus, and TextView tvDeviceName. inflate creates the tree and passes it
 * to bind, which must find all four children before it builds the binding, so any binding returned
 * holds four non-null child views.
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

public final class ViewDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAdTag;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceStatus;

  @NonNull
  public final TextView tvDeviceName;

  private ViewDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvAdTag,
      @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceStatus,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.cvAdTag = cvAdTag;
    this.ivDevice = ivDevice;
    this.ivDeviceStatus = ivDeviceStatus;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params for the root; addView below does the attaching and so
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceItemBinding bind(@NonNull View rootView) {
    // id holds the first child view that could not be found, for the error message.
    int id;
    // Checks run in field order, and each failure breaks out with id set to the view just sought.
    // For example, if cv_ad_tag and iv_device resolve but iv_device_status does not, id is
    // R.id.iv_device_status and tv_device_name is never looked up.
    missingId: {
      id = R.id.cv_ad_tag;
      CardView cvAdTag = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAdTag == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_status;
      ImageView ivDeviceStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the root must be a ConstraintLayout
      // or the cast throws.
      return new ViewDeviceItemBinding((ConstraintLayout) rootView, cvAdTag, ivDevice,
          ivDeviceStatus, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
