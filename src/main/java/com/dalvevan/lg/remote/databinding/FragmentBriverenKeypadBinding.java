/*
 * Wraps the inflated keypad layout in a holder of typed view references, so callers reach its
 * views without repeated lookups. inflate creates the view tree and hands it to bind. bind looks
 * up each required child in a fixed order and builds the holder through the private constructor,
 * or throws naming the first id it could not find. bind can also be called directly on a tree
 * inflated elsewhere, and getRoot returns the same view that bind received.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.ui.view.VolChannelButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.fragment_briveren_keypad. It holds twelve views, all required. content is
 * the root view itself, so it needs no id lookup and can never be missing.
 */
public final class FragmentBriverenKeypadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same ConstraintLayout object that the
   * public content field refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VolChannelButton btnChannel;

  @NonNull
  public final VolChannelButton btnVol;

  @NonNull
  public final ConstraintLayout clKeyboard;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CardView cvChannel;

  @NonNull
  public final CardView cvExit;

  @NonNull
  public final CardView cvHome;

  @NonNull
  public final CardView cvVol;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final DotsIndicator remoteIndicator;

  @NonNull
  public final ViewPager2 vpKeypad;

  /**
   * Private so that every instance comes from bind, which passes only views it has already checked
   * for null; that check is what backs the NonNull marks on the fields.
   */
  private FragmentBriverenKeypadBinding(@NonNull ConstraintLayout rootView,
      @NonNull VolChannelButton btnChannel, @NonNull VolChannelButton btnVol,
      @NonNull ConstraintLayout clKeyboard, @NonNull ConstraintLayout content,
      @NonNull CardView cvChannel, @NonNull CardView cvExit, @NonNull CardView cvHome,
      @NonNull CardView cvVol, @NonNull ImageView ivExit, @NonNull ImageView ivHome,
      @NonNull DotsIndicator remoteIndicator, @NonNull ViewPager2 vpKeypad) {
    this.rootView = rootView;
    this.btnChannel = btnChannel;
    this.btnVol = btnVol;
    this.clKeyboard = clKeyboard;
    this.content = content;
    this.cvChannel = cvChannel;
    this.cvExit = cvExit;
    this.cvHome = cvHome;
    this.cvVol = cvVol;
    this.ivExit = ivExit;
    this.ivHome = ivHome;
    this.remoteIndicator = remoteIndicator;
    this.vpKeypad = vpKeypad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBriverenKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from one and stays unattached until the
    // caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBriverenKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params but the inflated root, not the parent, is what reaches bind. Adding it by hand
    // afterwards gives the same attachment. A true attachToParent needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_briveren_keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBriverenKeypadBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup breaks out of the labeled block, id
    // still holds the one that failed. Lookups run in the order below, and only the first missing
    // view is reported even if several are absent.
    int id;
    missingId: {
      id = R.id.btn_channel;
      // The cast throws ClassCastException if the view found under this id is of another class;
      // only a missing view leads to the labeled break.
      VolChannelButton btnChannel = (VolChannelButton) ViewBindings.findChildViewById(rootView, id);
      if (btnChannel == null) {
        break missingId;
      }

      id = R.id.btn_vol;
      VolChannelButton btnVol = (VolChannelButton) ViewBindings.findChildViewById(rootView, id);
      if (btnVol == null) {
        break missingId;
      }

      id = R.id.cl_keyboard;
      ConstraintLayout clKeyboard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clKeyboard == null) {
        break missingId;
      }

      // The root layout itself is bound as "content".
      ConstraintLayout content = (ConstraintLayout) rootView;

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

      id = R.id.cv_vol;
      CardView cvVol = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvVol == null) {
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

      id = R.id.remote_indicator;
      DotsIndicator remoteIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (remoteIndicator == null) {
        break missingId;
      }

      id = R.id.vp_keypad;
      ViewPager2 vpKeypad = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpKeypad == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. A root that is not a
      // ConstraintLayout would already have failed at the content cast.
      return new FragmentBriverenKeypadBinding((ConstraintLayout) rootView, btnChannel, btnVol,
          clKeyboard, content, cvChannel, cvExit, cvHome, cvVol, ivExit, ivHome, remoteIndicator,
          vpKeypad);
    }
    // If vp_keypad is the first absent view, id still holds R.id.vp_keypad here, and
    // getResourceName yields its full name in package:type/entry form, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
