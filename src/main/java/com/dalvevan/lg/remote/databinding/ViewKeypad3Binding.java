/*
 * Wraps the view_keypad_3 layout, a ConstraintLayout root with four CardView containers and four
 * ImageView icons. The inflate overloads inflate the layout and pass it to bind. bind finds the
 * eight children by id, cards before icons, and throws a NullPointerException naming the first
 * absent id instead of returning a partial binding.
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

public final class ViewKeypad3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBack;

  @NonNull
  public final CardView cvInput;

  @NonNull
  public final CardView cvKeyboard;

  @NonNull
  public final CardView cvMute;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivMute;

  /**
   * Private. bind is the only caller and passes only views it has found.
   */
  private ViewKeypad3Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBack,
      @NonNull CardView cvInput, @NonNull CardView cvKeyboard, @NonNull CardView cvMute,
      @NonNull ImageView ivBack, @NonNull ImageView ivInput, @NonNull ImageView ivKeyboard,
      @NonNull ImageView ivMute) {
    this.rootView = rootView;
    this.cvBack = cvBack;
    this.cvInput = cvInput;
    this.cvKeyboard = cvKeyboard;
    this.cvMute = cvMute;
    this.ivBack = ivBack;
    this.ivInput = ivInput;
    this.ivKeyboard = ivKeyboard;
    this.ivMute = ivMute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeypad3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeypad3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs.
    // Attaching, when requested, happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_keypad_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeypad3Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks here with id still set to the id just searched, skipping the return.
    missingId: {
      id = R.id.cv_back;
      CardView cvBack = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.cv_input;
      CardView cvInput = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvInput == null) {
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

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_input;
      ImageView ivInput = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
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

      // The root must itself be a ConstraintLayout; any other view type throws ClassCastException
      // at this cast.
      return new ViewKeypad3Binding((ConstraintLayout) rootView, cvBack, cvInput, cvKeyboard, cvMute,
          ivBack, ivInput, ivKeyboard, ivMute);
    }
    // Example: if cv_back, cv_input and cv_keyboard are found but cv_mute is not, id is
    // R.id.cv_mute and the message ends with a name of the form package:id/cv_mute. The icon
    // lookups are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
