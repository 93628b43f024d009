/*
 * Forwards an integer to MirrorDiagnostics.recordEncoderNoOutputStreak and returns Unit, so it
 * fits wherever a Kotlin (Integer) -> Unit function is expected.
 */
package com.dalvevan.webmirror;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class H264EncoderFactoryFunction implements Function1<Integer, Unit> {
    @Override
    public final Unit invoke(Integer obj) {
        MirrorDiagnostics.INSTANCE.recordEncoderNoOutputStreak(obj);
        return Unit.INSTANCE;
    }
}
