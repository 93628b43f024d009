package com.dalvevan.webmirror;

public final class WebRtcEngineStartRunnable implements Runnable {
    /**
     * Holds no state, so one instance can be posted repeatedly.
     */
    @Override
    public final void run() {
        WebRtcEngine.INSTANCE.runKeyframeRetry();
    }
}
