/*
 * Inflates or wraps the item_app_info layout and exposes its LinearLayout root plus four required
 * children as typed fields. Both inflate overloads funnel into bind, which looks up each child by
 * id and either builds the holder or throws naming the first absent id. Because the constructor is
 * private and bind checks every lookup, an instance never carries a null field.
 */
package com.dalvevan.lg.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvValue;

  private ItemAppInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llConfig,
      @NonNull TextView tvKey, @NonNull TextView tvLog, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.llConfig = llConfig;
    this.tvKey = tvKey;
    this.tvLog = tvLog;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the view
   * itself when asked; attachToParent true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static ItemAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppInfoBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up so a missing one can be reported.
    int id;
    // The labeled block is left by break at the first null lookup, and the throw below reports
    // whichever id was assigned last; for example, with tv_key missing the break happens there and
    // tv_log is never searched.
    missingId: {
      id = R.id.ll_config;
      LinearLayout llConfig = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_config);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_key);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_log);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with a missing-view error.
      return new ItemAppInfoBinding((LinearLayout) rootView, llConfig, tvKey, tvLog, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
