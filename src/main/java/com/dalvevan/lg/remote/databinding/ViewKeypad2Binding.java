/*
 * Binds the view_keypad_2 layout: a ConstraintLayout root holding ten CardView containers and ten
 * ImageView icons, each exposed as a final field. Inflation through either inflate overload leads
 * into bind, which can also wrap a tree inflated elsewhere. bind resolves the ten cards first and
 * then the ten icons, one resource id at a time, and returns a binding only if all twenty exist.
 * The first absent id ends the search with a NullPointerException carrying that id's resource
 * name. getRoot returns the same root that bind received.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances hold no state beyond the view references. Because every field is final, a binding
 * cannot be repointed at a different tree.
 */
public final class ViewKeypad2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvEManual;

  @NonNull
  public final CardView cvFuncA;

  @NonNull
  public final CardView cvFuncB;

  @NonNull
  public final CardView cvFuncC;

  @NonNull
  public final CardView cvFuncD;

  @NonNull
  public final CardView cvGuide;

  @NonNull
  public final CardView cvInfo;

  @NonNull
  public final CardView cvInput;

  @NonNull
  public final CardView cvPlay;

  @NonNull
  public final CardView cvSettings;

  @NonNull
  public final ImageView ivEManual;

  @NonNull
  public final ImageView ivFuncA;

  @NonNull
  public final ImageView ivFuncB;

  @NonNull
  public final ImageView ivFuncC;

  @NonNull
  public final ImageView ivFuncD;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSettings;

  private ViewKeypad2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cvEManual,
      @NonNull CardView cvFuncA, @NonNull CardView cvFuncB, @NonNull CardView cvFuncC,
      @NonNull CardView cvFuncD, @NonNull CardView cvGuide, @NonNull CardView cvInfo,
      @NonNull CardView cvInput, @NonNull CardView cvPlay, @NonNull CardView cvSettings,
      @NonNull ImageView ivEManual, @NonNull ImageView ivFuncA, @NonNull ImageView ivFuncB,
      @NonNull ImageView ivFuncC, @NonNull ImageView ivFuncD, @NonNull ImageView ivGuide,
      @NonNull ImageView ivInfo, @NonNull ImageView ivInput, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSettings) {
    this.rootView = rootView;
    this.cvEManual = cvEManual;
    this.cvFuncA = cvFuncA;
    this.cvFuncB = cvFuncB;
    this.cvFuncC = cvFuncC;
    this.cvFuncD = cvFuncD;
    this.cvGuide = cvGuide;
    this.cvInfo = cvInfo;
    this.cvInput = cvInput;
    this.cvPlay = cvPlay;
    this.cvSettings = cvSettings;
    this.ivEManual = ivEManual;
    this.ivFuncA = ivFuncA;
    this.ivFuncB = ivFuncB;
    this.ivFuncC = ivFuncC;
    this.ivFuncD = ivFuncD;
    this.ivGuide = ivGuide;
    this.ivInfo = ivInfo;
    this.ivInput = ivInput;
    this.ivPlay = ivPlay;
    this.ivSettings = ivSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeypad2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeypad2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent, so root is the layout's own
    // root view. The parent only serves to generate matching layout params.
    View root = inflater.inflate(R.layout.view_keypad_2, parent, false);
    // Attaching is only valid with a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeypad2Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Every failed check breaks out of this labeled block to the throw below. Because id is
    // assigned before each search, it names exactly the lookup that came back empty.
    missingId: {
      id = R.id.cv_e_manual;
      CardView cvEManual = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvEManual == null) {
        break missingId;
      }

      id = R.id.cv_func_a;
      CardView cvFuncA = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvFuncA == null) {
        break missingId;
      }

      id = R.id.cv_func_b;
      CardView cvFuncB = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvFuncB == null) {
        break missingId;
      }

      id = R.id.cv_func_c;
      CardView cvFuncC = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvFuncC == null) {
        break missingId;
      }

      id = R.id.cv_func_d;
      CardView cvFuncD = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvFuncD == null) {
        break missingId;
      }

      id = R.id.cv_guide;
      CardView cvGuide = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvGuide == null) {
        break missingId;
      }

      id = R.id.cv_info;
      CardView cvInfo = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvInfo == null) {
        break missingId;
      }

      id = R.id.cv_input;
      CardView cvInput = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvInput == null) {
        break missingId;
      }

      id = R.id.cv_play;
      CardView cvPlay = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvPlay == null) {
        break missingId;
      }

      id = R.id.cv_settings;
      CardView cvSettings = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSettings == null) {
        break missingId;
      }

      // Icons are looked up after all cards, so when a card and its icon are both absent, for
      // example cv_guide and iv_guide, the error names cv_guide.
      id = R.id.iv_e_manual;
      ImageView ivEManual = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEManual == null) {
        break missingId;
      }

      id = R.id.iv_func_a;
      ImageView ivFuncA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFuncA == null) {
        break missingId;
      }

      id = R.id.iv_func_b;
      ImageView ivFuncB = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFuncB == null) {
        break missingId;
      }

      id = R.id.iv_func_c;
      ImageView ivFuncC = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFuncC == null) {
        break missingId;
      }

      id = R.id.iv_func_d;
      ImageView ivFuncD = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFuncD == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_input;
      ImageView ivInput = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ViewKeypad2Binding((ConstraintLayout) rootView, cvEManual, cvFuncA, cvFuncB,
          cvFuncC, cvFuncD, cvGuide, cvInfo, cvInput, cvPlay, cvSettings, ivEManual, ivFuncA,
          ivFuncB, ivFuncC, ivFuncD, ivGuide, ivInfo, ivInput, ivPlay, ivSettings);
    }
    // Example: with cv_e_manual through cv_input present but cv_play absent, id holds
    // R.id.cv_play, whose resource name has the form package:id/cv_play. The thrown message is the
    // fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
