/*
 * Binds the fragment_web_os_keypad layout, whose LinearLayout root holds a DotsIndicator and a
 * ViewPager2, to two typed fields. inflate creates the view tree and passes its root to bind,
 * which looks up both children by id and throws if either is absent. The binding keeps only final
 * references, set once by the private constructor.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.lg.remote.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentWebOsKeypadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsIndicator remoteIndicator;

  @NonNull
  public final ViewPager2 vpKeypad;

  private FragmentWebOsKeypadBinding(@NonNull LinearLayout rootView,
      @NonNull DotsIndicator remoteIndicator, @NonNull ViewPager2 vpKeypad) {
    this.rootView = rootView;
    this.remoteIndicator = remoteIndicator;
    this.vpKeypad = vpKeypad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebOsKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebOsKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies LayoutParams; the explicit addView does
    // the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_os_keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebOsKeypadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // remote_indicator is checked before vp_keypad, so if both are missing the message names
    // remote_indicator.
    missingId: {
      id = R.id.remote_indicator;
      DotsIndicator remoteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (remoteIndicator == null) {
        break missingId;
      }

      id = R.id.vp_keypad;
      ViewPager2 vpKeypad = ViewBindings.findChildViewById(rootView, id);
      if (vpKeypad == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentWebOsKeypadBinding((LinearLayout) rootView, remoteIndicator, vpKeypad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
