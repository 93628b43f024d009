/*
 * Exposes the views of the view_keypad_4 layout: a ConstraintLayout root with four CardView
 * containers and four ImageView icons. Both inflate overloads inflate that layout and hand the
 * result to bind. bind looks up the eight children by id in a fixed order and constructs the
 * binding only when every one is present. The first absent id is turned into a
 * NullPointerException with its resource name.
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

public final class ViewKeypad4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvColorButtons;

  @NonNull
  public final CardView cvInput2;

  @NonNull
  public final CardView cvPlay;

  @NonNull
  public final CardView cvSettings;

  @NonNull
  public final ImageView ivColorButtons;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSettings;

  /**
   * Reachable only from bind, after all eight views were found.
   */
  private ViewKeypad4Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvColorButtons, @NonNull CardView cvInput2, @NonNull CardView cvPlay,
      @NonNull CardView cvSettings, @NonNull ImageView ivColorButtons, @NonNull ImageView ivInput,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSettings) {
    this.rootView = rootView;
    this.cvColorButtons = cvColorButtons;
    this.cvInput2 = cvInput2;
    this.cvPlay = cvPlay;
    this.cvSettings = cvSettings;
    this.ivColorButtons = ivColorButtons;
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
  public static ViewKeypad4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeypad4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout root rather than the parent. Attaching
    // is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_keypad_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeypad4Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A break from this labeled block jumps to the throw with id holding the id whose lookup
    // returned null.
    missingId: {
      id = R.id.cv_color_buttons;
      CardView cvColorButtons = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvColorButtons == null) {
        break missingId;
      }

      // The field cvInput2 comes from R.id.cv_input_2, while the icon field ivInput below comes
      // from R.id.iv_input, so the card and icon ids differ in form.
      id = R.id.cv_input_2;
      CardView cvInput2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvInput2 == null) {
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

      id = R.id.iv_color_buttons;
      ImageView ivColorButtons = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColorButtons == null) {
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

      // Reached only when all eight lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ViewKeypad4Binding((ConstraintLayout) rootView, cvColorButtons, cvInput2, cvPlay,
          cvSettings, ivColorButtons, ivInput, ivPlay, ivSettings);
    }
    // Example: if cv_color_buttons is present but cv_input_2 is absent, id is R.id.cv_input_2 and
    // the message ends with a name of the form package:id/cv_input_2. No later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
