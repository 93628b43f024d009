/*
 * Holds typed references to the views of the dialog_tester_subscribe layout so callers can reach
 * them without repeated lookups. A binding comes from bind, either called on a view tree that is
 * already inflated or reached through one of the inflate overloads, which inflate the layout and
 * then delegate to it. bind resolves eleven child views by id in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws, naming the first missing id. All
 * references are final, so a binding stays tied to the one tree it was built from.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTesterSubscribeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. It is typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerPaywall;

  @NonNull
  public final ConstraintLayout rowSubSwitch;

  @NonNull
  public final RecyclerView rvPaywallSections;

  @NonNull
  public final SwitchCompat switchSubEnable;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvGroupCategories;

  @NonNull
  public final TextView tvPaywallLabel;

  @NonNull
  public final TextView tvPaywallToggle;

  @NonNull
  public final TextView tvRefreshPaywall;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipStatus;

  /**
   * Private, so instances come only from bind, which passes views that were all found in the same
   * tree.
   */
  private DialogTesterSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerPaywall, @NonNull ConstraintLayout rowSubSwitch,
      @NonNull RecyclerView rvPaywallSections, @NonNull SwitchCompat switchSubEnable,
      @NonNull TextView tvClose, @NonNull TextView tvGroupCategories,
      @NonNull TextView tvPaywallLabel, @NonNull TextView tvPaywallToggle,
      @NonNull TextView tvRefreshPaywall, @NonNull TextView tvTitle, @NonNull TextView tvVipStatus) {
    this.rootView = rootView;
    this.headerPaywall = headerPaywall;
    this.rowSubSwitch = rowSubSwitch;
    this.rvPaywallSections = rvPaywallSections;
    this.switchSubEnable = switchSubEnable;
    this.tvClose = tvClose;
    this.tvGroupCategories = tvGroupCategories;
    this.tvPaywallLabel = tvPaywallLabel;
    this.tvPaywallToggle = tvPaywallToggle;
    this.tvRefreshPaywall = tvRefreshPaywall;
    this.tvTitle = tvTitle;
    this.tvVipStatus = tvVipStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to be resolved against
   * and the view is not attached anywhere. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static DialogTesterSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the view.
   */
  @NonNull
  public static DialogTesterSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the layout's own root. Attaching is done separately below, so
    // bind always receives that root rather than parent.
    View root = inflater.inflate(R.layout.dialog_tester_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child among the descendants of rootView and stops at the first one that
   * is absent. rootView must itself be a ConstraintLayout, or the cast at construction throws
   * ClassCastException. A child whose id matches but whose class differs fails its own cast the
   * same way.
   */
  @NonNull
  public static DialogTesterSubscribeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // Each step assigns id before searching and breaks out on null, with the checks running in
    // field order. If both header_paywall and tv_close are missing, the search stops at the first
    // lookup and only header_paywall is reported.
    missingId: {
      id = R.id.header_paywall;
      ConstraintLayout headerPaywall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerPaywall == null) {
        break missingId;
      }

      id = R.id.row_sub_switch;
      ConstraintLayout rowSubSwitch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowSubSwitch == null) {
        break missingId;
      }

      id = R.id.rv_paywall_sections;
      RecyclerView rvPaywallSections = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPaywallSections == null) {
        break missingId;
      }

      id = R.id.switch_sub_enable;
      SwitchCompat switchSubEnable = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchSubEnable == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_group_categories;
      TextView tvGroupCategories = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCategories == null) {
        break missingId;
      }

      id = R.id.tv_paywall_label;
      TextView tvPaywallLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaywallLabel == null) {
        break missingId;
      }

      id = R.id.tv_paywall_toggle;
      TextView tvPaywallToggle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaywallToggle == null) {
        break missingId;
      }

      id = R.id.tv_refresh_paywall;
      TextView tvRefreshPaywall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshPaywall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_status;
      TextView tvVipStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new DialogTesterSubscribeBinding((ConstraintLayout) rootView, headerPaywall,
          rowSubSwitch, rvPaywallSections, switchSubEnable, tvClose, tvGroupCategories,
          tvPaywallLabel, tvPaywallToggle, tvRefreshPaywall, tvTitle, tvVipStatus);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
