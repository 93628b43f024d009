/*
 * Binds the views of the fragment_remote_scrollable layout to typed, final fields so callers reach
 * each view without their own id lookups. Both inflate methods build the view tree and hand its
 * root to bind. bind looks up every required child by id in a fixed order, casts each to its
 * declared type, and then either builds the binding through the private constructor or throws,
 * naming the first id it could not find. A binding never changes after it is built, and every
 * field refers to a view inside the one tree whose root getRoot returns.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.dalvevan.lg.remote.ui.view.RemoteDPadView;
import com.dalvevan.lg.remote.ui.view.RemotePadSlider;
import com.dalvevan.lg.remote.ui.view.TitleView;
import com.dalvevan.lg.remote.ui.view.TouchPadView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentRemoteScrollableBinding implements ViewBinding {
  /**
   * Kept as a ConstraintLayout because bind casts the root it receives. A layout whose top-level
   * view is some other type fails in bind with a ClassCastException, not in this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this one is non-null only because bind refuses to construct the
   * binding when any lookup returns null. Nothing else here checks it.
   */
  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clNumber;

  @NonNull
  public final CardView cvChList;

  @NonNull
  public final CardView cvLiveTv;

  /**
   * The ten cvNumber fields are filled from the ids cv_number_0 through cv_number_9, with the
   * suffix digit matching. The ivNumber fields follow the same pattern with iv_number_0 through
   * iv_number_9.
   */
  @NonNull
  public final CardView cvNumber0;

  @NonNull
  public final CardView cvNumber1;

  @NonNull
  public final CardView cvNumber2;

  @NonNull
  public final CardView cvNumber3;

  @NonNull
  public final CardView cvNumber4;

  @NonNull
  public final CardView cvNumber5;

  @NonNull
  public final CardView cvNumber6;

  @NonNull
  public final CardView cvNumber7;

  @NonNull
  public final CardView cvNumber8;

  @NonNull
  public final CardView cvNumber9;

  @NonNull
  public final CardView cvPower;

  @NonNull
  public final RemoteDPadView dPad;

  @NonNull
  public final FrameLayout fmKeypad;

  @NonNull
  public final ImageView ivChList;

  @NonNull
  public final ImageView ivLiveTv;

  @NonNull
  public final ImageView ivNumber0;

  @NonNull
  public final ImageView ivNumber1;

  @NonNull
  public final ImageView ivNumber2;

  @NonNull
  public final ImageView ivNumber3;

  @NonNull
  public final ImageView ivNumber4;

  @NonNull
  public final ImageView ivNumber5;

  @NonNull
  public final ImageView ivNumber6;

  @NonNull
  public final ImageView ivNumber7;

  @NonNull
  public final ImageView ivNumber8;

  @NonNull
  public final ImageView ivNumber9;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final RemotePadSlider remoteSlider;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TouchPadView touchPad;

  /**
   * Stores the references only and performs no checks of its own. Parameter order must match the
   * call at the end of bind. Adding a view therefore means changing the field, this parameter, the
   * assignment, the lookup in bind and that call together.
   */
  private FragmentRemoteScrollableBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdView bannerAdView, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clNumber, @NonNull CardView cvChList, @NonNull CardView cvLiveTv,
      @NonNull CardView cvNumber0, @NonNull CardView cvNumber1, @NonNull CardView cvNumber2,
      @NonNull CardView cvNumber3, @NonNull CardView cvNumber4, @NonNull CardView cvNumber5,
      @NonNull CardView cvNumber6, @NonNull CardView cvNumber7, @NonNull CardView cvNumber8,
      @NonNull CardView cvNumber9, @NonNull CardView cvPower, @NonNull RemoteDPadView dPad,
      @NonNull FrameLayout fmKeypad, @NonNull ImageView ivChList, @NonNull ImageView ivLiveTv,
      @NonNull ImageView ivNumber0, @NonNull ImageView ivNumber1, @NonNull ImageView ivNumber2,
      @NonNull ImageView ivNumber3, @NonNull ImageView ivNumber4, @NonNull ImageView ivNumber5,
      @NonNull ImageView ivNumber6, @NonNull ImageView ivNumber7, @NonNull ImageView ivNumber8,
      @NonNull ImageView ivNumber9, @NonNull ImageView ivPower,
      @NonNull RemotePadSlider remoteSlider, @NonNull NestedScrollView scrollview,
      @NonNull TitleView title, @NonNull TouchPadView touchPad) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.clContainer = clContainer;
    this.clNumber = clNumber;
    this.cvChList = cvChList;
    this.cvLiveTv = cvLiveTv;
    this.cvNumber0 = cvNumber0;
    this.cvNumber1 = cvNumber1;
    this.cvNumber2 = cvNumber2;
    this.cvNumber3 = cvNumber3;
    this.cvNumber4 = cvNumber4;
    this.cvNumber5 = cvNumber5;
    this.cvNumber6 = cvNumber6;
    this.cvNumber7 = cvNumber7;
    this.cvNumber8 = cvNumber8;
    this.cvNumber9 = cvNumber9;
    this.cvPower = cvPower;
    this.dPad = dPad;
    this.fmKeypad = fmKeypad;
    this.ivChList = ivChList;
    this.ivLiveTv = ivLiveTv;
    this.ivNumber0 = ivNumber0;
    this.ivNumber1 = ivNumber1;
    this.ivNumber2 = ivNumber2;
    this.ivNumber3 = ivNumber3;
    this.ivNumber4 = ivNumber4;
    this.ivNumber5 = ivNumber5;
    this.ivNumber6 = ivNumber6;
    this.ivNumber7 = ivNumber7;
    this.ivNumber8 = ivNumber8;
    this.ivNumber9 = ivNumber9;
    this.ivPower = ivPower;
    this.remoteSlider = remoteSlider;
    this.scrollview = scrollview;
    this.title = title;
    this.touchPad = touchPad;
  }

  /**
   * Returns the exact root view that was passed to bind, already typed as ConstraintLayout, so
   * callers can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With a null parent, LayoutInflater does not create
   * LayoutParams for the root element's layout attributes. The caller must therefore add the
   * returned root to a container that supplies its own params.
   */
  @NonNull
  public static FragmentRemoteScrollableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because the parent is
   * dereferenced in the addView call below. When attachToParent is false, parent may be null; if
   * present, it only supplies the LayoutParams for the root.
   */
  @NonNull
  public static FragmentRemoteScrollableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, whatever the caller asked for, keeps inflate returning the layout's own
    // root rather than the parent. Because of that, bind always receives the view this binding
    // describes.
    View root = inflater.inflate(R.layout.fragment_remote_scrollable, parent, false);
    // Attaching happens only after inflation, so the tree is already complete and rooted at root
    // when it joins the parent. The lookups in bind do not depend on whether it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id is looked up through ViewBindings.findChildViewById under rootView, and each result
   * is cast to its field type. A view whose id matches but whose type differs throws
   * ClassCastException at the cast, not the NullPointerException below. The first null result
   * leaves the labeled block and nothing is built.
   */
  @NonNull
  public static FragmentRemoteScrollableBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // The labeled block gives a single exit for any missing view. Each lookup that fails jumps
    // past the return straight to the error report at the end of the method.
    missingId: {
      // Lookup order decides only which id is reported when several are missing. For example, if
      // both cv_power and touch_pad are absent, cv_power is reported because it is checked first.
      id = R.id.bannerAdView;
      BannerAdView bannerAdView = (BannerAdView) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_number;
      ConstraintLayout clNumber = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNumber == null) {
        break missingId;
      }

      id = R.id.cv_ch_list;
      CardView cvChList = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvChList == null) {
        break missingId;
      }

      id = R.id.cv_live_tv;
      CardView cvLiveTv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvLiveTv == null) {
        break missingId;
      }

      id = R.id.cv_number_0;
      CardView cvNumber0 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNumber0 == null) {
        break missingId;
      }

      id = R.id.cv_number_1;
      CardView cvNumber1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNumber1 == null) {
        break missingId;
      }

      id = R.id.cv_number_2;
      CardView cvNumber2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNumber2 == null) {
        break missingId;
      }

      id = R.id.cv_number_3;
      CardView cvNumber3 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNumber3 == null) {
        break missingId;
      }

      id = R.id.cv_number_4;
      CardView cvNumber4 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNumber4 == null) {
        break missingId;
      }

      id = R.id.cv_number_5;
      CardView cvNumber5 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNumber5 == null) {
        break missingId;
      }

      id = R.id.cv_number_6;
      CardView cvNumber6 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNumber6 == null) {
        break missingId;
      }

      id = R.id.cv_number_7;
      CardView cvNumber7 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNumber7 == null) {
        break missingId;
      }

      id = R.id.cv_number_8;
      CardView cvNumber8 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNumber8 == null) {
        break missingId;
      }

      id = R.id.cv_number_9;
      CardView cvNumber9 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvNumber9 == null) {
        break missingId;
      }

      id = R.id.cv_power;
      CardView cvPower = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvPower == null) {
        break missingId;
      }

      // Custom view types such as this one are cast the same way as the platform ones. The layout
      // must use exactly this class, or a subclass of it, for the id d_pad.
      id = R.id.d_pad;
      RemoteDPadView dPad = (RemoteDPadView) ViewBindings.findChildViewById(rootView, id);
      if (dPad == null) {
        break missingId;
      }

      id = R.id.fm_keypad;
      FrameLayout fmKeypad = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fmKeypad == null) {
        break missingId;
      }

      id = R.id.iv_ch_list;
      ImageView ivChList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChList == null) {
        break missingId;
      }

      id = R.id.iv_live_tv;
      ImageView ivLiveTv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLiveTv == null) {
        break missingId;
      }

      id = R.id.iv_number_0;
      ImageView ivNumber0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumber0 == null) {
        break missingId;
      }

      id = R.id.iv_number_1;
      ImageView ivNumber1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumber1 == null) {
        break missingId;
      }

      id = R.id.iv_number_2;
      ImageView ivNumber2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumber2 == null) {
        break missingId;
      }

      id = R.id.iv_number_3;
      ImageView ivNumber3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumber3 == null) {
        break missingId;
      }

      id = R.id.iv_number_4;
      ImageView ivNumber4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumber4 == null) {
        break missingId;
      }

      id = R.id.iv_number_5;
      ImageView ivNumber5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumber5 == null) {
        break missingId;
      }

      id = R.id.iv_number_6;
      ImageView ivNumber6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumber6 == null) {
        break missingId;
      }

      id = R.id.iv_number_7;
      ImageView ivNumber7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumber7 == null) {
        break missingId;
      }

      id = R.id.iv_number_8;
      ImageView ivNumber8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumber8 == null) {
        break missingId;
      }

      id = R.id.iv_number_9;
      ImageView ivNumber9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNumber9 == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.remote_slider;
      RemotePadSlider remoteSlider = (RemotePadSlider) ViewBindings.findChildViewById(rootView, id);
      if (remoteSlider == null) {
        break missingId;
      }

      // The scroll view is found by id under rootView like every other child, so it is a separate
      // view from the ConstraintLayout that getRoot returns.
      id = R.id.scrollview;
      NestedScrollView scrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = (TitleView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.touch_pad;
      TouchPadView touchPad = (TouchPadView) ViewBindings.findChildViewById(rootView, id);
      if (touchPad == null) {
        break missingId;
      }

      // Reached only when all of the lookups above returned non-null, so every constructor
      // argument is present. rootView itself is never looked up; it is cast here. Argument order
      // must mirror the constructor's parameter list exactly, since many neighbouring parameters
      // share a type and a swap would still compile.
      return new FragmentRemoteScrollableBinding((ConstraintLayout) rootView, bannerAdView,
          clContainer, clNumber, cvChList, cvLiveTv, cvNumber0, cvNumber1, cvNumber2, cvNumber3,
          cvNumber4, cvNumber5, cvNumber6, cvNumber7, cvNumber8, cvNumber9, cvPower, dPad, fmKeypad,
          ivChList, ivLiveTv, ivNumber0, ivNumber1, ivNumber2, ivNumber3, ivNumber4, ivNumber5,
          ivNumber6, ivNumber7, ivNumber8, ivNumber9, ivPower, remoteSlider, scrollview, title,
          touchPad);
    }
    // Reached only through a break, so id holds the first id that was not found. For example, a
    // failed lookup of cv_power gives the full resource name for that id, in the
    // package:id/cv_power form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name. Callers who catch it receive no partial binding, because nothing was constructed
    // before the throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
