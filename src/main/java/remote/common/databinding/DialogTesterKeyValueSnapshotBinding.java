/*
 * Wraps the dialog_tester_key_value_snapshot layout: a filter field, a tab container, a list, and
 * close, count, secondary-action, source-hint and title texts. The inflate overloads create the
 * tree and call bind. bind looks up all eight children in a fixed order and throws as soon as one
 * is absent. A binding therefore never has a null field, and its users wire up listeners, list
 * contents and texts.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTesterKeyValueSnapshotBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. bind casts the supplied view to ConstraintLayout, failing
   * with ClassCastException for other root types.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etFilter;

  /**
   * Only the container is bound. No tab views inside it have fields, so any such views must be
   * found or added by other code.
   */
  @NonNull
  public final LinearLayout layoutTabs;

  /**
   * Bound as a bare view. This binding sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSecondaryAction;

  @NonNull
  public final TextView tvSourceHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Eight child arguments in declaration order. Five are TextViews, so a swapped pair would
   * compile yet cross the fields, and bind's call must match this order.
   */
  private DialogTesterKeyValueSnapshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etFilter, @NonNull LinearLayout layoutTabs, @NonNull RecyclerView rvList,
      @NonNull TextView tvClose, @NonNull TextView tvCount, @NonNull TextView tvSecondaryAction,
      @NonNull TextView tvSourceHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etFilter = etFilter;
    this.layoutTabs = layoutTabs;
    this.rvList = rvList;
    this.tvClose = tvClose;
    this.tvCount = tvCount;
    this.tvSecondaryAction = tvSecondaryAction;
    this.tvSourceHint = tvSourceHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTesterKeyValueSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), which returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTesterKeyValueSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded. Passing parent only lets the inflater build fitting
    // layout params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_tester_key_value_snapshot, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTesterKeyValueSnapshotBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, which decides which id is reported when several are
      // absent.
      id = R.id.et_filter;
      EditText etFilter = ViewBindings.findChildViewById(rootView, id);
      if (etFilter == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_secondary_action;
      TextView tvSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryAction == null) {
        break missingId;
      }

      id = R.id.tv_source_hint;
      TextView tvSourceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded. The root cast may still throw ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogTesterKeyValueSnapshotBinding((ConstraintLayout) rootView, etFilter,
          layoutTabs, rvList, tvClose, tvCount, tvSecondaryAction, tvSourceHint, tvTitle);
    }
    // id is the first absent child in lookup order. For example, with tv_count and tv_title both
    // missing, the message names tv_count, in package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
