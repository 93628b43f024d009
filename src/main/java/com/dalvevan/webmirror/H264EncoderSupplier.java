package com.dalvevan.webmirror;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class H264EncoderSupplier implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        // Stateless, so a single instance can be shared between callers.
        MirrorDiagnostics.INSTANCE.onVideoEncodeEnter();
        return Unit.INSTANCE;
    }
}
