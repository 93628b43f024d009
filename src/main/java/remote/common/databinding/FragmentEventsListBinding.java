/*
 * Exposes typed references to fifteen views of the fragment_events_list layout: a text entry
 * field, a switch, a recycler list, a divider, two container layouts and nine text views. A
 * binding comes from bind, called either directly on an existing tree or through inflate, which
 * inflates the layout, optionally attaches it and then calls bind. bind searches the ids one after
 * another and constructs the binding only if all fifteen are found. The first absent id ends the
 * search and is reported by name in a NullPointerException. Every field is final and non-null once
 * construction succeeds.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEventsListBinding implements ViewBinding {
  /**
   * Root of the tree that bind searched, returned by getRoot. Every public field below is one of
   * its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View rather than a subclass, so any widget carrying divider_list_top is accepted.
   */
  @NonNull
  public final View dividerListTop;

  @NonNull
  public final EditText etFilter;

  @NonNull
  public final LinearLayout layoutAdFilter;

  /**
   * A ConstraintLayout found among the root's descendants. It is a separate object from rootView,
   * although both share that class.
   */
  @NonNull
  public final ConstraintLayout rowAdRevenue;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwitchCompat switchAdRevenue;

  @NonNull
  public final TextView tvAdFilterAll;

  @NonNull
  public final TextView tvAdFilterHide;

  @NonNull
  public final TextView tvAdFilterHint;

  @NonNull
  public final TextView tvAdFilterLabel;

  @NonNull
  public final TextView tvAdFilterOnly;

  @NonNull
  public final TextView tvAdRevenueLabel;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEventCount;

  /**
   * Private, so only bind creates instances. The argument order must match the call in bind.
   * Because nine of the parameters share the TextView type, swapping two of them would still
   * compile but wire the wrong views.
   */
  private FragmentEventsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerListTop, @NonNull EditText etFilter,
      @NonNull LinearLayout layoutAdFilter, @NonNull ConstraintLayout rowAdRevenue,
      @NonNull RecyclerView rvList, @NonNull SwitchCompat switchAdRevenue,
      @NonNull TextView tvAdFilterAll, @NonNull TextView tvAdFilterHide,
      @NonNull TextView tvAdFilterHint, @NonNull TextView tvAdFilterLabel,
      @NonNull TextView tvAdFilterOnly, @NonNull TextView tvAdRevenueLabel,
      @NonNull TextView tvClear, @NonNull TextView tvEmpty, @NonNull TextView tvEventCount) {
    this.rootView = rootView;
    this.dividerListTop = dividerListTop;
    this.etFilter = etFilter;
    this.layoutAdFilter = layoutAdFilter;
    this.rowAdRevenue = rowAdRevenue;
    this.rvList = rvList;
    this.switchAdRevenue = switchAdRevenue;
    this.tvAdFilterAll = tvAdFilterAll;
    this.tvAdFilterHide = tvAdFilterHide;
    this.tvAdFilterHint = tvAdFilterHint;
    this.tvAdFilterLabel = tvAdFilterLabel;
    this.tvAdFilterOnly = tvAdFilterOnly;
    this.tvAdRevenueLabel = tvAdRevenueLabel;
    this.tvClear = tvClear;
    this.tvEmpty = tvEmpty;
    this.tvEventCount = tvEventCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching. The caller is responsible for placing
   * getRoot into a container.
   */
  @NonNull
  public static FragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout's root. parent is used
    // only for layout params, and addView below requires it to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fifteen lookups among rootView's descendants. A view that exists under the expected id
   * but has another class throws ClassCastException at its cast rather than the missing-view
   * error.
   */
  @NonNull
  public static FragmentEventsListBinding bind(@NonNull View rootView) {
    int id;
    // If et_filter and tv_empty are both absent, the search stops at et_filter after two lookups,
    // and only et_filter appears in the message.
    missingId: {
      id = R.id.divider_list_top;
      // No cast here, because the field accepts any View.
      View dividerListTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerListTop == null) {
        break missingId;
      }

      id = R.id.et_filter;
      EditText etFilter = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etFilter == null) {
        break missingId;
      }

      id = R.id.layout_ad_filter;
      LinearLayout layoutAdFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAdFilter == null) {
        break missingId;
      }

      id = R.id.row_ad_revenue;
      ConstraintLayout rowAdRevenue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowAdRevenue == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.switch_ad_revenue;
      SwitchCompat switchAdRevenue = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchAdRevenue == null) {
        break missingId;
      }

      id = R.id.tv_ad_filter_all;
      TextView tvAdFilterAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdFilterAll == null) {
        break missingId;
      }

      id = R.id.tv_ad_filter_hide;
      TextView tvAdFilterHide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdFilterHide == null) {
        break missingId;
      }

      id = R.id.tv_ad_filter_hint;
      TextView tvAdFilterHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdFilterHint == null) {
        break missingId;
      }

      id = R.id.tv_ad_filter_label;
      TextView tvAdFilterLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdFilterLabel == null) {
        break missingId;
      }

      id = R.id.tv_ad_filter_only;
      TextView tvAdFilterOnly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdFilterOnly == null) {
        break missingId;
      }

      id = R.id.tv_ad_revenue_label;
      TextView tvAdRevenueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdRevenueLabel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_event_count;
      TextView tvEventCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventCount == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast of rootView to ConstraintLayout
      // is the last step that can fail.
      return new FragmentEventsListBinding((ConstraintLayout) rootView, dividerListTop, etFilter,
          layoutAdFilter, rowAdRevenue, rvList, switchAdRevenue, tvAdFilterAll, tvAdFilterHide,
          tvAdFilterHint, tvAdFilterLabel, tvAdFilterOnly, tvAdRevenueLabel, tvClear, tvEmpty,
          tvEventCount);
    }
    // id holds whichever value was assigned before the failing lookup, and its resource name
    // becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
