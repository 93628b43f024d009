/*
 * Wraps the dialog_events layout and exposes its footer divider, events fragment container, close
 * text and title as typed fields. Inflating feeds the new tree straight into bind, which checks
 * every child in a fixed order and throws on the first one missing. A binding therefore exists
 * only when the whole layout is present.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEventsBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot with the narrower ConstraintLayout type. bind's cast fails
   * with ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerFooter;

  /**
   * Only the container view is held here. Nothing in this binding adds or looks up a fragment
   * inside it.
   */
  @NonNull
  public final FragmentContainerView fragmentEvents;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields can be null.
   */
  private DialogEventsBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerFooter,
      @NonNull FragmentContainerView fragmentEvents, @NonNull TextView tvClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerFooter = dividerFooter;
    this.fragmentEvents = fragmentEvents;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which gives a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false here, and the optional addView below does the attaching
    // instead.
    View root = inflater.inflate(R.layout.dialog_events, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Typed as plain View, so any view class carrying this id passes. The other lookups cast to
      // a narrower type and throw ClassCastException on a mismatch.
      id = R.id.divider_footer;
      View dividerFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerFooter == null) {
        break missingId;
      }

      id = R.id.fragment_events;
      FragmentContainerView fragmentEvents = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEvents == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogEventsBinding((ConstraintLayout) rootView, dividerFooter, fragmentEvents,
          tvClose, tvTitle);
    }
    // Runs only after a break, with id holding the first child that could not be found. The name
    // comes from getResourceName in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
