package com.dalvevan.webmirror;

import kotlin.jvm.functions.Function1;

public final class H264EncoderFactoryFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return WebRtcEngine.H264HardwareVideoEncoderFactory.recordNoOutputStreak((Integer) obj);
    }
}
