package com.dalvevan.webmirror;

import functions.NoArgFunction;

public final class H264EncoderSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        // Stateless, so a single instance can be shared between callers.
        return WebRtcEngine.H264HardwareVideoEncoderFactory.onFrameOutput();
    }
}
