package com.dalvevan.webmirror;

import functions.OneArgFunction;

public final class H264EncoderFunction implements OneArgFunction {
    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not an Integer throws ClassCastException before the factory is
        // reached.
        return WebRtcEngine.H264HardwareVideoEncoderFactory.onNoFrameOutput((Integer) obj);
    }
}
