/*
 * Handles the URL field's keyboard action. Only action ids 2 and 3 (IME_ACTION_GO and
 * IME_ACTION_SEARCH) are consumed: the text is trimmed and passed to loadUrlOrSearch with true.
 */
package app.cast2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity;

import kotlin.text.StringsKt;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {

	public final WebBrowseActivity activity;

	public UrlEditorActionListener(WebBrowseActivity webBrowseActivity) {
		this.activity = webBrowseActivity;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		WebBrowseActivity browseActivity = this.activity;
		// Returning false leaves every other action to the view's default handling.
		if (i != 2 && i != 3) {
			return false;
		}
		String url = StringsKt.trim(textView.getText().toString()).toString();
		browseActivity.loadUrlOrSearch(url, true);
		return true;
	}
}
