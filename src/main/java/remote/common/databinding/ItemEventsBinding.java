/*
 * Binds the item_events layout, a LinearLayout root holding a RecyclerView and two text views.
 * inflate inflates the layout, attaches it only on request and hands the root to bind. bind
 * resolves the three children by id in order. It returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.lg.remote.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final TextView tvEventsId;

  @NonNull
  public final TextView tvTime;

  private ItemEventsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvParams,
      @NonNull TextView tvEventsId, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rvParams = rvParams;
    this.tvEventsId = tvEventsId;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it below when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout for the final cast to succeed. The lookups search its
   * descendants, so the id of the root itself is not what is matched.
   */
  @NonNull
  public static ItemEventsBinding bind(@NonNull View rootView) {
    int id;
    // With rv_params present but tv_events_id missing, the break leaves id equal to
    // R.id.tv_events_id, and tv_time is never searched.
    missingId: {
      id = R.id.rv_params;
      RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tv_events_id;
      TextView tvEventsId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventsId == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemEventsBinding((LinearLayout) rootView, rvParams, tvEventsId, tvTime);
    }
    // The resource name of the failed id makes the message point at the layout entry rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
