package ads.response2;

import android.content.Context;
import android.widget.RelativeLayout;

/** A {@link RelativeLayout} used as an ad container. */
public final class AdContainerView extends RelativeLayout {

  /** Initializes a new ad container view. */
  public AdContainerView(Context context) {
    // Only this constructor exists, so XML inflation cannot create the view.
    super(context);
  }
}
