/*
 * Playback display helpers: they clamp a position into a 0 to 100 percentage, format milliseconds
 * as minutes and seconds, and show or hide the system bars with flags chosen by the running SDK
 * level.
 */
package app.ui3;

import android.os.Build;
import android.view.View;

public final class MediaUtils {
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Returns 0 when the duration is zero or negative, and otherwise clamps to 0..100. For
     * example, 30000 of 120000 gives 25, and a position past the end gives 100.
     */
    public static int percent(long position, long duration) {
        return Math.min(Math.max(0, duration > 0 ? (int) (position * 1.0 / duration * 100) : 0), 100);
    }

    /**
     * Pads both fields to two digits and never wraps minutes into hours. For example, 754000 ms
     * gives 12:34 and 5000 ms gives 00:05.
     */
    public static String formatTime(long position) {
        StringBuilder sb = new StringBuilder();
        long minute = position / 60 / 1000;
        long second = position / 1000 % 60;
        if (minute >= 10) {
            sb.append(minute);
        } else if (minute > 0) {
            sb.append(0);
            sb.append(minute);
        } else {
            sb.append("00");
        }
        sb.append(":");
        if (second >= 10) {
            sb.append(second);
        } else if (second > 0) {
            sb.append(0);
            sb.append(second);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * A null view is ignored. Hiding uses immersive full-screen flags from KitKat on, low profile
     * plus full screen on Jelly Bean, and low profile alone on older releases.
     */
    public static void setSystemUiVisible(View uiDecor, boolean visible) {
        if (uiDecor == null) { return; }
        if (visible) {
            uiDecor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
                uiDecor.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                );
            } else if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                uiDecor.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                );
            } else {
                uiDecor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }
}
