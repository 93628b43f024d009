/*
 * Handles the IME action key of the web browser's address field by loading the typed text as a URL
 * or a search.
 */
package app.cast.browse;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity;

import kotlin.text.StringsKt;

public final class WebBrowseEditorActionListener implements TextView.OnEditorActionListener {

    public final WebBrowseActivity activity;

    public WebBrowseEditorActionListener(WebBrowseActivity webBrowseActivity) {
        this.activity = webBrowseActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = WebBrowseActivity.DEFAULT_TAB_INDEX;
        // Only the "go" and "search" IME actions are handled
        if (i != 2 && i != 3) {
            // Returning false for other actions lets the platform apply its default handling.
            return false;
        }
        // Leading and trailing whitespace is trimmed before loading; the KeyEvent argument is not
        // consulted.
        String query = StringsKt.trim(textView.getText().toString()).toString();
        WebBrowseActivity webBrowseActivity = this.activity;
        webBrowseActivity.loadUrlOrSearch(query, true);
        return true;
    }
}
