/*
 * Compose content lambda with two bodies, chosen by the kind fixed at construction; the first
 * constructor argument is discarded. Target and content are stored as Object and cast inside
 * invoke, so the values passed in must match the chosen kind or invoke throws ClassCastException.
 */
package app.banner.render;

import app.keypad.TopBar;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Composable content lambda; {@link #kind} 0 renders an {@link ActionScreen}, any other
 * value renders a {@link TopBar} title.
 */
public final class ServiceLambda implements Function2 {

    public final int kind;
    public final Object target;
    public final Object content;

    public ServiceLambda(int ignored, int kind, Object service, Object onBack) {
        this.kind = kind;
        this.target = service;
        this.content = onBack;
    }

    @Override
    public Object invoke(Object composerParam, Object flags) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerParam;
        ((Integer) flags).intValue();
        int combinedFlags;
        switch (kind) {
            case 0: {
                // Kind 0 needs target to be an ActionScreen and content a Function0. The incoming
                // flags are read but ignored, and a fixed value goes through updateChangedFlags
                // instead.
                combinedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                ((ActionScreen) target).Content((Function0) content, composer, combinedFlags);
                return Unit.INSTANCE;
            }
            default: {
                combinedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                TopBar.Title((String) target, (androidx.compose.ui.Modifier.Companion) content, composer, combinedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
