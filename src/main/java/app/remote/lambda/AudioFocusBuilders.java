/*
 * Creates AudioFocusRequest builders, either for a focus-gain type the caller chooses or for the
 * fixed type 2.
 */
package app.remote.lambda;

import android.media.AudioFocusRequest;

public final class AudioFocusBuilders {
    public static AudioFocusRequest.Builder newBuilder(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    public static AudioFocusRequest.Builder newTransientBuilder() {
        return new AudioFocusRequest.Builder(2);
    }
}
