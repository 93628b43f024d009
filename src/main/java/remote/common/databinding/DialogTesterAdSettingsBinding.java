/*
 * Wraps the dialog_tester_ad_settings layout, with twelve children: a scroll container, an
 * ad-enable switch and its row, inspector texts, a preset label and container with three preset
 * options, and close and title texts. Both inflate overloads funnel into bind, which looks the
 * children up one by one. bind stops with an exception at the first missing child, so a binding
 * either has every view or is never created. Callers read the public fields and attach behaviour
 * themselves.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTesterAdSettingsBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. It is distinct from rowAdSwitch even though both are
   * ConstraintLayouts: this one is the view passed to bind, while the other is found by id beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as its own field next to the preset text views. The binding does not record which views
   * sit inside which.
   */
  @NonNull
  public final LinearLayout layoutPresets;

  @NonNull
  public final ConstraintLayout rowAdSwitch;

  @NonNull
  public final NestedScrollView scrollMain;

  /**
   * Typed as SwitchCompat, so the view under switch_ad_enable must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchAdEnable;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvInspector;

  @NonNull
  public final TextView tvInspectorStatus;

  @NonNull
  public final TextView tvPresetLabel;

  @NonNull
  public final TextView tvPresetNonTestOfficial;

  @NonNull
  public final TextView tvPresetTestOfficial;

  @NonNull
  public final TextView tvPresetTestTest;

  @NonNull
  public final TextView tvTitle;

  /**
   * Thirteen arguments in declaration order. Most are TextViews, so swapping two would still
   * compile and silently cross the fields; the call in bind must keep this exact order.
   */
  private DialogTesterAdSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutPresets, @NonNull ConstraintLayout rowAdSwitch,
      @NonNull NestedScrollView scrollMain, @NonNull SwitchCompat switchAdEnable,
      @NonNull TextView tvClose, @NonNull TextView tvInspector,
      @NonNull TextView tvInspectorStatus, @NonNull TextView tvPresetLabel,
      @NonNull TextView tvPresetNonTestOfficial, @NonNull TextView tvPresetTestOfficial,
      @NonNull TextView tvPresetTestTest, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutPresets = layoutPresets;
    this.rowAdSwitch = rowAdSwitch;
    this.scrollMain = scrollMain;
    this.switchAdEnable = switchAdEnable;
    this.tvClose = tvClose;
    this.tvInspector = tvInspector;
    this.tvInspectorStatus = tvInspectorStatus;
    this.tvPresetLabel = tvPresetLabel;
    this.tvPresetNonTestOfficial = tvPresetNonTestOfficial;
    this.tvPresetTestOfficial = tvPresetTestOfficial;
    this.tvPresetTestTest = tvPresetTestTest;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTesterAdSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root is returned detached, with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTesterAdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When requested, the addView below does it, and bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_tester_ad_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTesterAdSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run alphabetically by id. With twelve of them, the id reported on failure is just
      // the first absent one in this sequence, not the only one.
      id = R.id.layout_presets;
      LinearLayout layoutPresets = ViewBindings.findChildViewById(rootView, id);
      if (layoutPresets == null) {
        break missingId;
      }

      id = R.id.row_ad_switch;
      ConstraintLayout rowAdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rowAdSwitch == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      NestedScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.switch_ad_enable;
      // The assignment casts the found view to SwitchCompat. A wrong view class throws
      // ClassCastException here instead of reaching the missing-id message.
      SwitchCompat switchAdEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchAdEnable == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_inspector;
      TextView tvInspector = ViewBindings.findChildViewById(rootView, id);
      if (tvInspector == null) {
        break missingId;
      }

      id = R.id.tv_inspector_status;
      TextView tvInspectorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectorStatus == null) {
        break missingId;
      }

      id = R.id.tv_preset_label;
      TextView tvPresetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetLabel == null) {
        break missingId;
      }

      id = R.id.tv_preset_non_test_official;
      TextView tvPresetNonTestOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetNonTestOfficial == null) {
        break missingId;
      }

      id = R.id.tv_preset_test_official;
      TextView tvPresetTestOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetTestOfficial == null) {
        break missingId;
      }

      id = R.id.tv_preset_test_test;
      TextView tvPresetTestTest = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetTestTest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogTesterAdSettingsBinding((ConstraintLayout) rootView, layoutPresets,
          rowAdSwitch, scrollMain, switchAdEnable, tvClose, tvInspector, tvInspectorStatus,
          tvPresetLabel, tvPresetNonTestOfficial, tvPresetTestOfficial, tvPresetTestTest, tvTitle);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
