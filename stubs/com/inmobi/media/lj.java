package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the InMobi SDK's touch handler (the ad SDK is not served): no ad view is here to
 * take the touch, so the event is left unconsumed.
 */
public final class lj {
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
