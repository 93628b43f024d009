/*
 * Forwards a spatialization behavior value to the caller's AudioAttributes.Builder, changing that
 * builder in place.
 */
package app.audio.util;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {
    public static void applySpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
