package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvevan.lg.remote.R;

/** Binding for the receiver-install tips dialog: close, auto install, manual install, cancel. */
public final class DialogReceiverInstallTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView close;
  @NonNull
  public final TextView autoInstall;
  @NonNull
  public final TextView manualInstall;
  @NonNull
  public final TextView cancel;

  private DialogReceiverInstallTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView autoInstall, @NonNull TextView manualInstall, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.close = close;
    this.autoInstall = autoInstall;
    this.manualInstall = manualInstall;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiverInstallTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiverInstallTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_receiver_install_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiverInstallTipsBinding bind(@NonNull View rootView) {
    int id = R.id.close;
    ImageView close = rootView.findViewById(id);
    if (close != null) {
      id = R.id.auto_install;
      TextView autoInstall = rootView.findViewById(id);
      if (autoInstall != null) {
        id = R.id.manual_install;
        TextView manualInstall = rootView.findViewById(id);
        if (manualInstall != null) {
          id = R.id.cancel;
          TextView cancel = rootView.findViewById(id);
          if (cancel != null) {
            return new DialogReceiverInstallTipsBinding((LinearLayout) rootView, close,
                autoInstall, manualInstall, cancel);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
