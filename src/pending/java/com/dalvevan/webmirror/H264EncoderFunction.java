package com.dalvevan.webmirror;

import kotlin.jvm.functions.Function1;

public final class H264EncoderFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not an Integer throws ClassCastException before the factory is
        // reached.
        return WebRtcEngine.H264HardwareVideoEncoderFactory.onNoFrameOutput((Integer) obj);
    }
}
