/*
 * Copies each Boolean emitted by the observed LiveData onto the fragment through setMuted; a null
 * emission throws during unboxing.
 */
package app.cast2;

import androidx.lifecycle.Observer;

import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment;

public final class PlayingStateObserver implements Observer {
	
	public final VideoMiniPlayFragment fragment;
	
	public PlayingStateObserver(VideoMiniPlayFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Object value) {
		boolean z = ((Boolean) value).booleanValue();
		VideoMiniPlayFragment videoMiniPlayFragment = this.fragment;
		videoMiniPlayFragment.setMuted(z);
	}
}
