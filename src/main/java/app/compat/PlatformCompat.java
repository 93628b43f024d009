/*
 * Wrappers that set an ImageDecoder allocator, read a stream's minimum volume and derive a
 * regular-weight typeface.
 */
package app.compat;

import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.media.AudioManager;

public final class PlatformCompat {
    public static void useHardwareAllocator(ImageDecoder $this$useHardwareAllocator) {
        // 3 is ImageDecoder.ALLOCATOR_HARDWARE.
        $this$useHardwareAllocator.setAllocator(3);
    }

    public static int getMinVolume(AudioManager $this$minVolume) {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        return $this$minVolume.getStreamMinVolume(3);
    }

    public static Typeface createWeightedTypeface(Typeface base) {
        // Weight 400 is the normal weight, and italic stays off.
        return Typeface.create(base, 400, false);
    }

    public static void noOp() {
    }
}
