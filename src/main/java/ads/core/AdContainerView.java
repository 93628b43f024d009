/*
 * RelativeLayout subclass with only the Context constructor, adding no behavior.
 */
package ads.core;

import android.content.Context;
import android.widget.RelativeLayout;

public final class AdContainerView extends RelativeLayout {
    public AdContainerView(Context context) {
        super(context);
    }
}
