/*
 * Compose content lambda whose two constructors each fix a kind and store the matching pair of
 * values as target and content, which invoke casts back according to that kind. Kind 0 forwards
 * the icon to an IconRenderer with a fixed changed-flags value. Kind 1 reads the incoming flags to
 * decide whether its body runs or is skipped. It then picks one of two replace groups, depending
 * on whether the UI state carries a subscription icon.
 */
package app.compat;

import android.graphics.drawable.Icon;

import ads.banner.ClickableButton;

import app.cast.ui.CastPageUiState;
import app.remote.state.SpacerComposable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Composable content lambda with two bodies selected by {@link #kind}: 0 draws an icon,
 * 1 shows the clickable button or a 28dp spacer when there is no icon.
 */
public final class IconContentLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final Object content;

    /** kind 0: icon lambda. */
    public IconContentLambda(IconRenderer renderer, Icon value, int placeholder) {
        // The third constructor argument is not stored.
        this.kind = 0;
        this.target = renderer;
        this.content = value;
    }

    /** kind 1: button/spacer lambda. */
    public IconContentLambda(CastPageUiState uiState, Function0 skipAction) {
        this.kind = 1;
        this.target = uiState;
        this.content = skipAction;
    }

    @Override
    public Object invoke(Object composerParam, Object flagsParam) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerParam;
                ((Integer) flagsParam).intValue();
                int combinedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ((IconRenderer) target).Render((Icon) content, composer, combinedFlags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerParam;
                int flags = ((Integer) flagsParam).intValue();
                int bit0 = flags & 0x01;
                // present is false only when the low two bits are exactly 2; for example, flags 6
                // gives 6 & 3 = 2. shouldExecute receives present together with bit 0 and decides
                // whether the body runs or the group is skipped.
                boolean present = (flags & 0x03) != 2;
                if (composer.shouldExecute(present, bit0)) {
                    CastPageUiState uiState = (CastPageUiState) target;
                    // Each branch sits in its own replace group with a distinct key, so switching
                    // between the button and the spacer replaces that group's content rather than
                    // reusing it.
                    if (uiState.subscriptionIcon != null) {
                        composer.startReplaceGroup(-1661594510);
                        ClickableButton.ClickableButtonContent(
                                uiState.subscriptionIcon,
                                0,
                                4,
                                composer,
                                null,
                                (Function0) content);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1661377665);
                        SpacerComposable.Spacer(
                                composer,
                                androidx.compose.foundation.layout.SizeKt.OooO0oO(androidx.compose.ui.Modifier.Companion, 28));
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
