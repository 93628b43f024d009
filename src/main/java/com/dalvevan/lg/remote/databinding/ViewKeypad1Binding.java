/*
 * Holds typed references into the view_keypad_1 layout: a ConstraintLayout root plus sixteen
 * children, namely two VolChannelButton controls, eight CardView containers and six ImageView
 * icons. Both inflate overloads end in bind, and bind can also be called on a view tree inflated
 * elsewhere. bind looks up each child by resource id in a fixed order and builds the binding only
 * when all sixteen are found. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.VolChannelButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All child fields are public final and set once, so a binding keeps pointing at the views found
 * when it was built. Re-inflating the layout needs a new binding.
 */
public final class ViewKeypad1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VolChannelButton btnChannel;

  @NonNull
  public final VolChannelButton btnVol;

  @NonNull
  public final CardView cvBack;

  @NonNull
  public final CardView cvChannel;

  @NonNull
  public final CardView cvExit;

  @NonNull
  public final CardView cvHome;

  @NonNull
  public final CardView cvKeyboard;

  @NonNull
  public final CardView cvMute;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final CardView cvVol;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSearch;

  private ViewKeypad1Binding(@NonNull ConstraintLayout rootView,
      @NonNull VolChannelButton btnChannel, @NonNull VolChannelButton btnVol,
      @NonNull CardView cvBack, @NonNull CardView cvChannel, @NonNull CardView cvExit,
      @NonNull CardView cvHome, @NonNull CardView cvKeyboard, @NonNull CardView cvMute,
      @NonNull CardView cvSearch, @NonNull CardView cvVol, @NonNull ImageView ivBack,
      @NonNull ImageView ivExit, @NonNull ImageView ivHome, @NonNull ImageView ivKeyboard,
      @NonNull ImageView ivMute, @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.btnChannel = btnChannel;
    this.btnVol = btnVol;
    this.cvBack = cvBack;
    this.cvChannel = cvChannel;
    this.cvExit = cvExit;
    this.cvHome = cvHome;
    this.cvKeyboard = cvKeyboard;
    this.cvMute = cvMute;
    this.cvSearch = cvSearch;
    this.cvVol = cvVol;
    this.ivBack = ivBack;
    this.ivExit = ivExit;
    this.ivHome = ivHome;
    this.ivKeyboard = ivKeyboard;
    this.ivMute = ivMute;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeypad1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeypad1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, because inflate would otherwise
    // return the parent instead of the layout root. The parent still supplies the root's layout
    // params, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.view_keypad_1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, so the two
      // arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeypad1Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id before searching, so a break out of this labeled block skips the
    // constructor and leaves id naming the lookup that failed.
    missingId: {
      id = R.id.btn_channel;
      VolChannelButton btnChannel = (VolChannelButton) ViewBindings.findChildViewById(rootView, id);
      if (btnChannel == null) {
        break missingId;
      }

      id = R.id.btn_vol;
      VolChannelButton btnVol = (VolChannelButton) ViewBindings.findChildViewById(rootView, id);
      if (btnVol == null) {
        break missingId;
      }

      id = R.id.cv_back;
      CardView cvBack = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.cv_channel;
      CardView cvChannel = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvChannel == null) {
        break missingId;
      }

      id = R.id.cv_exit;
      CardView cvExit = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvExit == null) {
        break missingId;
      }

      id = R.id.cv_home;
      CardView cvHome = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvHome == null) {
        break missingId;
      }

      id = R.id.cv_keyboard;
      CardView cvKeyboard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvKeyboard == null) {
        break missingId;
      }

      id = R.id.cv_mute;
      CardView cvMute = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvMute == null) {
        break missingId;
      }

      id = R.id.cv_search;
      CardView cvSearch = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.cv_vol;
      CardView cvVol = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvVol == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      ImageView ivKeyboard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. If the root view is not a
      // ConstraintLayout, this cast throws ClassCastException instead.
      return new ViewKeypad1Binding((ConstraintLayout) rootView, btnChannel, btnVol, cvBack,
          cvChannel, cvExit, cvHome, cvKeyboard, cvMute, cvSearch, cvVol, ivBack, ivExit, ivHome,
          ivKeyboard, ivMute, ivSearch);
    }
    // Example: if every lookup through iv_mute succeeds but iv_search is absent, id is
    // R.id.iv_search and getResourceName gives a name of the form package:id/iv_search, which ends
    // the message. With several ids absent, only the earliest in the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
