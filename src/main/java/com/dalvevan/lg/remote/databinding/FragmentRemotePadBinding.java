/*
 * Wraps the fragment_remote_pad layout in an object whose final fields give typed access to the
 * root and each required child view, so callers look views up once rather than on every use. The
 * two inflate methods build the view tree and pass its root to bind. bind finds each child by
 * resource id in a fixed order, casts it to its declared class, and builds the holder only if
 * every lookup succeeds. The first id that cannot be found ends the search and is reported by its
 * resource name in a NullPointerException. After construction nothing is reassigned, so one
 * instance reflects the tree it was bound to for its whole life.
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

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.dalvevan.lg.remote.ui.view.RemoteDPadView;
import com.dalvevan.lg.remote.ui.view.RemotePadSlider;
import com.dalvevan.lg.remote.ui.view.TitleView;
import com.dalvevan.lg.remote.ui.view.TouchPadView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private, so every non-null field has
 * passed bind's lookup. The fields are public and final: callers read them directly but cannot
 * swap in other views.
 */
public final class FragmentRemotePadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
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
     * cvNumber0 to cvNumber9 are bound from ids cv_number_0 to cv_number_9 and ivNumber0 to
     * ivNumber9 from iv_number_0 to iv_number_9, so the digit in a field name matches the digit in
     * its id.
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
    public final DotsIndicator remoteIndicator;
    @NonNull
    public final RemotePadSlider remoteSlider;
    @NonNull
    public final TitleView title;
    @NonNull
    public final TouchPadView touchPad;

    private FragmentRemotePadBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAdView bannerAdView,
            @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clNumber,
            @NonNull CardView cvChList, @NonNull CardView cvLiveTv, @NonNull CardView cvNumber0,
            @NonNull CardView cvNumber1, @NonNull CardView cvNumber2, @NonNull CardView cvNumber3,
            @NonNull CardView cvNumber4, @NonNull CardView cvNumber5, @NonNull CardView cvNumber6,
            @NonNull CardView cvNumber7, @NonNull CardView cvNumber8, @NonNull CardView cvNumber9,
            @NonNull CardView cvPower, @NonNull RemoteDPadView dPad, @NonNull FrameLayout fmKeypad,
            @NonNull ImageView ivChList, @NonNull ImageView ivLiveTv, @NonNull ImageView ivNumber0,
            @NonNull ImageView ivNumber1, @NonNull ImageView ivNumber2, @NonNull ImageView ivNumber3,
            @NonNull ImageView ivNumber4, @NonNull ImageView ivNumber5, @NonNull ImageView ivNumber6,
            @NonNull ImageView ivNumber7, @NonNull ImageView ivNumber8, @NonNull ImageView ivNumber9,
            @NonNull ImageView ivPower, @NonNull DotsIndicator remoteIndicator,
            @NonNull RemotePadSlider remoteSlider, @NonNull TitleView title, @NonNull TouchPadView touchPad) {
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
        this.remoteIndicator = remoteIndicator;
        this.remoteSlider = remoteSlider;
        this.title = title;
        this.touchPad = touchPad;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind received, so callers can attach it or return it
        // from a fragment's view creation without another inflate.
        return rootView;
    }

    @NonNull
    public static FragmentRemotePadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflater has no parent from which to build layout params
        // for the root, and nothing is attached; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRemotePadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root, not the
        // parent, which bind needs; the parent is still passed so layout params can be built from
        // it. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_remote_pad, parent, false);
        // If attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflating and binding share one path, so a layout missing a required id fails here the
        // same way as when bind is called on an existing view.
        return bind(root);
    }

    @NonNull
    public static FragmentRemotePadBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // The labeled block acts as a single failure exit: any break skips the return and falls
        // through to the error code after the block, where id still holds the lookup that failed.
        // For example, if bannerAdView and cl_container are found but cl_number is not, the break
        // leaves id equal to R.id.cl_number and the message names that entry.
        missingId: {
            id = R.id.bannerAdView;
            // A view found under this id but of a different class fails the cast with
            // ClassCastException, not the NullPointerException path below; only an absent id is
            // reported by name.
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

            // The ten digit cards are checked in ascending order, so when several are missing only
            // the lowest-numbered one is reported.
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

            // The dPad, slider, title and touch pad fields are typed to this program's view
            // classes, so the layout must use those exact classes (or subclasses) under these ids
            // for the casts to pass.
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

            // The image lookups come after all card lookups, so a missing card is reported before
            // a missing image even when the image sits inside that card in the layout.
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

            // The indicator is typed to the DotsIndicator library class; the same cast rule
            // applies as for the program's own views.
            id = R.id.remote_indicator;
            DotsIndicator remoteIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
            if (remoteIndicator == null) {
                break missingId;
            }

            id = R.id.remote_slider;
            RemotePadSlider remoteSlider = (RemotePadSlider) ViewBindings.findChildViewById(rootView, id);
            if (remoteSlider == null) {
                break missingId;
            }

            id = R.id.title;
            TitleView title = (TitleView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This is the last required lookup, so reaching the return means every one of the
            // thirty-five children was found.
            id = R.id.touch_pad;
            TouchPadView touchPad = (TouchPadView) ViewBindings.findChildViewById(rootView, id);
            if (touchPad == null) {
                break missingId;
            }

            // The root cast runs only after all child lookups succeed, so a root of the wrong
            // class is reported by ClassCastException here and only when no child id is missing.
            return new FragmentRemotePadBinding((ConstraintLayout) rootView, bannerAdView,
                    clContainer, clNumber, cvChList, cvLiveTv, cvNumber0, cvNumber1, cvNumber2,
                    cvNumber3, cvNumber4, cvNumber5, cvNumber6, cvNumber7, cvNumber8, cvNumber9,
                    cvPower, dPad, fmKeypad, ivChList, ivLiveTv, ivNumber0, ivNumber1, ivNumber2,
                    ivNumber3, ivNumber4, ivNumber5, ivNumber6, ivNumber7, ivNumber8, ivNumber9,
                    ivPower, remoteIndicator, remoteSlider, title, touchPad);
        }
        // getResourceName turns the numeric id into its package, type and entry name, so the
        // message shows a readable name rather than a raw integer. Only the first missing view is
        // named, because the search stops at the first failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown rather than returning null, so callers never get a partly
        // filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
