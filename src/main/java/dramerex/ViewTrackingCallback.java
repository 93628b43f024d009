/*
 * Callback contract receiving key-value data for plain reports, for a view with its context, and
 * for clicks.
 */
package dramerex;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ViewTrackingCallback {
    void reportData(HashMap data);

    void reportViewData(HashMap data, Context context, View view);

    void reportClick(HashMap data);
}
