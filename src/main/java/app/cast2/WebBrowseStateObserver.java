/*
 * Reacts to each Boolean change by asking the activity to recompute native ad visibility. The
 * value is only unboxed, so null throws, while true and false act the same.
 */
package app.cast2;

import androidx.lifecycle.Observer;

import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity;

public final class WebBrowseStateObserver implements Observer {
	
	public final WebBrowseActivity activity;
	
	public WebBrowseStateObserver(WebBrowseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onChanged(Object value) {
		((Boolean) value).booleanValue();
		WebBrowseActivity browseActivity = this.activity;
		browseActivity.updateNativeAdVisibility();
	}
}
