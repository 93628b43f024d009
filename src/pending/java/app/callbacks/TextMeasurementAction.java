/*
 * Records a path drawing into the DrawScope it receives. It opens a recording, saves its canvas,
 * moves to the captured radius on the x axis and issues moves and a close on the recording's
 * builder. It then draws the path with the captured PathStyle and PathCache through DrawHelpers.
 * The finally block rewinds the recording to the token taken before the save, so canvas state is
 * restored even when drawing throws.
 */
package app.callbacks;

import kotlin.Unit;
import drawing.DrawHelpers;
import drawing.DrawRecorder.Recording;
import drawing.DrawScope;
import kotlin.jvm.functions.Function1;
import graphics.PathBuilder;
import graphics.PathCache;
import graphics.PathStyle;
import app.functions.PathWrapper;
import app.crypto.serialization.AeadProtoSerialization;

public final class TextMeasurementAction implements Function1 {
    public final PathStyle fillPaint;
    public final PathCache outlineCall;
    public final float radius;

    public TextMeasurementAction(float f, PathStyle pathStyle, PathCache pathCache) {
        this.radius = f;
        this.fillPaint = pathStyle;
        this.outlineCall = pathCache;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        drawScope.beginRecording();
        Recording recording = drawScope.record();
        // The token is read before beginSave, so the rewind in finally returns to the state before
        // the save.
        long token = recording.token();
        recording.canvas().beginSave();
        try {
            PathWrapper wrapper = recording.canvas;
            wrapper.moveTo(this.radius, 0.0f);
            PathBuilder builder = ((Recording) wrapper.target).canvas();
            // pivotBits is 0, so intBitsToFloat gives 0.0f and the negated coordinates are -0.0f.
            // The builder moves to the origin, closes, and moves there again.
            int pivotBits = (int) 0L;
            builder.moveTo(Float.intBitsToFloat(pivotBits), Float.intBitsToFloat(pivotBits));
            builder.close();
            builder.moveTo(-Float.intBitsToFloat(pivotBits), -Float.intBitsToFloat(pivotBits));
            DrawHelpers.drawPathWithDefaults(drawScope, this.fillPaint, 0L, 0.0f, this.outlineCall, 0, 46);
            return Unit.INSTANCE;
        } finally {
            AeadProtoSerialization.rewindAndSet(recording, token);
        }
    }
}
