/*
 * Binds the view_color_btns layout: a CardView root with four CardView children, held in cvBlue,
 * cvGreed, cvRed and cvYellow. inflate creates the tree and passes it to bind, which finds each
 * child by id in a fixed order and returns a binding only when all four exist.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewColorBtnsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvBlue;

  @NonNull
  public final CardView cvGreed;

  @NonNull
  public final CardView cvRed;

  @NonNull
  public final CardView cvYellow;

  private ViewColorBtnsBinding(@NonNull CardView rootView, @NonNull CardView cvBlue,
      @NonNull CardView cvGreed, @NonNull CardView cvRed, @NonNull CardView cvYellow) {
    this.rootView = rootView;
    this.cvBlue = cvBlue;
    this.cvGreed = cvGreed;
    this.cvRed = cvRed;
    this.cvYellow = cvYellow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColorBtnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorBtnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params for the root; addView below attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_color_btns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorBtnsBinding bind(@NonNull View rootView) {
    // id holds the first child view that could not be found, for the error message.
    int id;
    // Lookups run blue, greed, red, yellow, and the first null breaks out with id left on that
    // view, so when several are missing only the earliest in this order is reported; e.g. if
    // cv_red and cv_yellow are both absent, the message names cv_red.
    missingId: {
      id = R.id.cv_blue;
      CardView cvBlue = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvBlue == null) {
        break missingId;
      }

      id = R.id.cv_greed;
      CardView cvGreed = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvGreed == null) {
        break missingId;
      }

      id = R.id.cv_red;
      CardView cvRed = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvRed == null) {
        break missingId;
      }

      id = R.id.cv_yellow;
      CardView cvYellow = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvYellow == null) {
        break missingId;
      }

      // The root cast assumes a CardView and throws ClassCastException otherwise.
      return new ViewColorBtnsBinding((CardView) rootView, cvBlue, cvGreed, cvRed, cvYellow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
