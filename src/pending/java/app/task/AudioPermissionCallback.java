/*
 * Handles the audio permission result: it always reports it as a custom event, then, only while
 * capture is still preparing, records whether audio is enabled and resumes preparation with the
 * same fragment, listener and parameters.
 */
package app.task;

import androidx.fragment.app.OooOOo0_2;
import app.lifecycle.LifecycleCallback;

/**
 * Lifecycle callback for the audio recording permission request.
 */
public final class AudioPermissionCallback implements LifecycleCallback {

    public final MirrorStartParams state;
    public final MediaListener dispatcher;
    public final OooOOo0_2 fragment;

    public AudioPermissionCallback(final OooOOo0_2 fragment, final MediaListener dispatcher, final MirrorStartParams state) {
        this.state = state;
        this.dispatcher = dispatcher;
        this.fragment = fragment;
    }

    @Override
    public final void onAudioPermission(Object res) {
        // The cast unboxes a Boolean, so a null result throws NullPointerException here.
        final boolean result = ((boolean) res);
        final CaptureManager manager = CaptureManager.INSTANCE;
        // Granted maps to 1 and denied to -1.
        manager.dispatchCustomEvent("EVENT_AUDIO_PERMISSION", result ? 1 : -1);
        // Continue preparation only if it is still pending
        if (manager.getState() == CaptureState.PREPARING) {
            // Set before prepare, which receives this same state object.
            state.enableAudio = result;
            manager.prepare(fragment, dispatcher, state);
        }
    }
}
