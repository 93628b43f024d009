package com.dalvevan.webmirror;

import kotlin.jvm.functions.Function0;

public final class H264EncoderSupplier implements Function0 {
    @Override
    public final Object invoke() {
        // Stateless, so a single instance can be shared between callers.
        return WebRtcEngine.H264HardwareVideoEncoderFactory.onFrameOutput();
    }
}
