/*
 * Prepares an AdActivity by making a new LinearLayout its content view, then handing both to
 * fillLayout for subclasses to populate.
 */
package dramerex;

import android.widget.LinearLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public abstract class LayoutAdActivityHandler implements AdActivityDelegate {
    public abstract void fillLayout(AdActivity adActivity, LinearLayout linearLayout);

    @Override // dramerex.AdActivityDelegate
    public final void setUp(AdActivity adActivity) {
        LinearLayout linearLayout = new LinearLayout(adActivity);
        // Set as content view before fillLayout runs, so subclasses add children to a layout that
        // is already attached.
        adActivity.setContentView(linearLayout);
        fillLayout(adActivity, linearLayout);
    }
}
