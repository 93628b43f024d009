/*
 * Inflates or adopts the dialog_connect layout and keeps typed references to its 23 required child
 * views under a ConstraintLayout root. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so every instance has all of its view fields set. bind looks
 * up each id in a fixed order and stops at the first one it cannot find. It then throws a
 * NullPointerException that names that id by its resource name. Callers read views through the
 * public final fields, and getRoot gives the top view to place in a window or parent.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable once built: every field is final and is set once from values bind has already checked
 * for null.
 */
public final class DialogConnectBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind. getRoot returns it, and each public
   * field below was found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autoConnect;

  @NonNull
  public final ConstraintLayout clContactUs;

  @NonNull
  public final ConstraintLayout clNoDevice;

  @NonNull
  public final ConstraintLayout clNoWifi;

  @NonNull
  public final ConstraintLayout clTryAgain;

  @NonNull
  public final ImageView ivIconWifi;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSearching;

  @NonNull
  public final ImageView ivTryAgain;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final LargeNativeAd nativeAd;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final SwitchCompat swAutoConnect;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvGoSettings;

  @NonNull
  public final TextView tvInfoNoWifi;

  @NonNull
  public final TextView tvNoDeviceTips1;

  @NonNull
  public final TextView tvNoDeviceTips2;

  @NonNull
  public final TextView tvNoWifi;

  @NonNull
  public final TextView tvSearching;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryAgain;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. It stores its
   * arguments without checks and relies on bind's null tests.
   */
  private DialogConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoConnect, @NonNull ConstraintLayout clContactUs,
      @NonNull ConstraintLayout clNoDevice, @NonNull ConstraintLayout clNoWifi,
      @NonNull ConstraintLayout clTryAgain, @NonNull ImageView ivIconWifi,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivSearching, @NonNull ImageView ivTryAgain,
      @NonNull LinearLayout llBtns, @NonNull LargeNativeAd nativeAd,
      @NonNull RecyclerView rvDeviceList, @NonNull SwitchCompat swAutoConnect,
      @NonNull TextView tvContactUs, @NonNull TextView tvDeviceName, @NonNull TextView tvGoSettings,
      @NonNull TextView tvInfoNoWifi, @NonNull TextView tvNoDeviceTips1,
      @NonNull TextView tvNoDeviceTips2, @NonNull TextView tvNoWifi, @NonNull TextView tvSearching,
      @NonNull TextView tvTitle, @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.autoConnect = autoConnect;
    this.clContactUs = clContactUs;
    this.clNoDevice = clNoDevice;
    this.clNoWifi = clNoWifi;
    this.clTryAgain = clTryAgain;
    this.ivIconWifi = ivIconWifi;
    this.ivRefresh = ivRefresh;
    this.ivSearching = ivSearching;
    this.ivTryAgain = ivTryAgain;
    this.llBtns = llBtns;
    this.nativeAd = nativeAd;
    this.rvDeviceList = rvDeviceList;
    this.swAutoConnect = swAutoConnect;
    this.tvContactUs = tvContactUs;
    this.tvDeviceName = tvDeviceName;
    this.tvGoSettings = tvGoSettings;
    this.tvInfoNoWifi = tvInfoNoWifi;
    this.tvNoDeviceTips1 = tvNoDeviceTips1;
    this.tvNoDeviceTips2 = tvNoDeviceTips2;
    this.tvNoWifi = tvNoWifi;
    this.tvSearching = tvSearching;
    this.tvTitle = tvTitle;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a parent, and the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. A non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_connect, parent, false);
    // Attaching by hand keeps root as the value handed to bind. A true flag with a null parent
    // fails with NullPointerException at addView, so a parent is required whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the root is already inside
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed null check jumps out of this labelled block with id still holding the id just
    // sought. Because the block ends in a return, the code after it runs only on failure.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported.
      // For example, if both tv_title and tv_try_again are absent, the message names tv_title.
      id = R.id.auto_connect;
      // The cast happens before the null check. A view with this id but a different class throws
      // ClassCastException instead of the missing-view error, while a null result passes the cast
      // unchanged.
      ConstraintLayout autoConnect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoConnect == null) {
        break missingId;
      }

      id = R.id.cl_contact_us;
      ConstraintLayout clContactUs = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContactUs == null) {
        break missingId;
      }

      id = R.id.cl_no_device;
      ConstraintLayout clNoDevice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNoDevice == null) {
        break missingId;
      }

      id = R.id.cl_no_wifi;
      ConstraintLayout clNoWifi = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNoWifi == null) {
        break missingId;
      }

      id = R.id.cl_try_again;
      ConstraintLayout clTryAgain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTryAgain == null) {
        break missingId;
      }

      id = R.id.iv_icon_wifi;
      ImageView ivIconWifi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconWifi == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_searching;
      ImageView ivSearching = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearching == null) {
        break missingId;
      }

      id = R.id.iv_try_again;
      ImageView ivTryAgain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTryAgain == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.native_ad;
      // Requires the custom LargeNativeAd class at this id; a plain view with the same id fails
      // the cast even though it exists.
      LargeNativeAd nativeAd = (LargeNativeAd) ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.sw_auto_connect;
      SwitchCompat swAutoConnect = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swAutoConnect == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_go_settings;
      TextView tvGoSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoSettings == null) {
        break missingId;
      }

      id = R.id.tv_info_no_wifi;
      TextView tvInfoNoWifi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNoWifi == null) {
        break missingId;
      }

      id = R.id.tv_no_device_tips1;
      TextView tvNoDeviceTips1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoDeviceTips1 == null) {
        break missingId;
      }

      id = R.id.tv_no_device_tips2;
      TextView tvNoDeviceTips2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoDeviceTips2 == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi;
      TextView tvNoWifi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifi == null) {
        break missingId;
      }

      id = R.id.tv_searching;
      TextView tvSearching = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // Reached only after all 23 lookups returned non-null. The root cast comes last, so a root
      // that is not a ConstraintLayout is detected only after every child was found.
      return new DialogConnectBinding((ConstraintLayout) rootView, autoConnect, clContactUs,
          clNoDevice, clNoWifi, clTryAgain, ivIconWifi, ivRefresh, ivSearching, ivTryAgain, llBtns,
          nativeAd, rvDeviceList, swAutoConnect, tvContactUs, tvDeviceName, tvGoSettings,
          tvInfoNoWifi, tvNoDeviceTips1, tvNoDeviceTips2, tvNoWifi, tvSearching, tvTitle,
          tvTryAgain);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If
    // rootView's resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; this path never returns a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
