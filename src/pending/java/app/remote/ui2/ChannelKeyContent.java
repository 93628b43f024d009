/*
 * Composable content that draws a "CH" up/down control when the capabilities' channel flag is set,
 * and draws nothing otherwise. The up and down handlers are built from the stored controller and
 * ActionHandler and cached in the composition. They are handed to drawUpDownControl together with
 * size and PagerDimens values.
 */
package app.remote.ui2;

import actions.HandlerAction;
import app.dispatch.SwitchedAction;
import androidx.compose.runtime.Composer;
import app.functions2.ActionHandler;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import app.ui.neumorphic.RemoteButtonsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ChannelKeyContent implements Function2 {
    public final ActionHandler handler;
    public final RemoteCapabilities keyState;
    public final RemoteKeyHandler callbacks;

    public final float size;

    /**
     * Keeps the four arguments by reference; f becomes size, which sets the control's size on each
     * draw.
     */
    public ChannelKeyContent(float f, ActionHandler actionHandler, RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteController) {
        super();
        // unused read of PagerDimens
        float itemWidth = PagerDimens.ItemWidth;
        this.keyState = remoteCapabilities;
        this.callbacks = remoteController;
        this.size = f;
        this.handler = actionHandler;
    }

    private Object invoke(Composer $composer, Integer num) {
        int changedFlags = num;
        // The body runs unless Compose reports nothing changed. With low bits 2 (for example flags
        // 6) the composer may skip and reuse the earlier output through skipToGroupEnd, while low
        // bits 0, 1 or 3 make it draw.
        if ($composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (this.keyState.channel) {
                // Each branch opens its own keyed group, and the hidden branch opens and closes an
                // empty one. Toggling the channel flag therefore swaps whole groups instead of
                // misaligning the remembered slots.
                $composer.startReplaceGroup(-1640389771);
                RemoteKeyHandler remoteController = this.callbacks;
                boolean upChanged = $composer.changedInstance(remoteController);
                Object rememberedUp = $composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                ActionHandler actionHandler = this.handler;
                // The up handler is rebuilt only when the controller instance changes or the slot
                // is still empty; otherwise the same Function0 object is reused across
                // recompositions.
                if (upChanged || rememberedUp == empty) {
                    rememberedUp = new HandlerAction(2, remoteController, actionHandler);
                    $composer.updateRememberedValue(rememberedUp);
                }
                Function0 upAction = (Function0) rememberedUp;
                boolean downChanged = $composer.changedInstance(remoteController);
                // This is the second remembered slot, read after the up handler, so the order of
                // the two blocks fixes which slot holds which handler.
                Object rememberedDown = $composer.rememberedValue();
                if (downChanged || rememberedDown == empty) {
                    rememberedDown = new SwitchedAction(3, remoteController, actionHandler);
                    $composer.updateRememberedValue(rememberedDown);
                }
                Function0 downAction = (Function0) rememberedDown;
                float itemWidth = PagerDimens.ItemWidth;
                float indicatorRadius = PagerDimens.IndicatorRadius;
                float itemHeight = PagerDimens.ItemHeight;
                RemoteButtonsKt.drawUpDownControl("CH", upAction,
                        downAction, null, 0,
                        0, true, this.size, indicatorRadius,
                        0.0f, itemHeight, 0.0f, 0L, 0.0f, $composer, 806879238, 0x30);
                $composer.endReplaceGroup();

            } else {

                $composer.startReplaceGroup(-1639679592);
                $composer.endReplaceGroup();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return this.invoke((Composer) p1, (Integer) p2);
    }
}
