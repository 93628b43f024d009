/*
 * Gives typed access to five child views of the dialog_tester_tabbed_panel layout, among them a
 * FragmentContainerView and a LinearLayout. inflate creates the tree and passes it to bind. bind
 * resolves the children by id in a fixed order and builds the binding only when all of them are
 * present. If one is absent it throws a NullPointerException naming the first missing id.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTesterTabbedPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts whatever view class carries divider_footer without a
   * cast.
   */
  @NonNull
  public final View dividerFooter;

  @NonNull
  public final FragmentContainerView fragmentContent;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  private DialogTesterTabbedPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerFooter, @NonNull FragmentContainerView fragmentContent,
      @NonNull LinearLayout layoutTabs, @NonNull TextView tvClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerFooter = dividerFooter;
    this.fragmentContent = fragmentContent;
    this.layoutTabs = layoutTabs;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTesterTabbedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTesterTabbedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point, and attaching is done below. addView
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_tester_tabbed_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because it is cast to one before construction. Each child
   * must match its declared class, or its cast throws ClassCastException.
   */
  @NonNull
  public static DialogTesterTabbedPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_footer;
      // Unlike the other lookups, this one has no cast, since the field is declared as View.
      View dividerFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerFooter == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FragmentContainerView fragmentContent = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTesterTabbedPanelBinding((ConstraintLayout) rootView, dividerFooter,
          fragmentContent, layoutTabs, tvClose, tvTitle);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
