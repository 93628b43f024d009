/*
 * Composable body that draws one of three things chosen by kind. Kind 0 draws a VOL up/down
 * control when the capabilities report volume, kind 1 a CH up/down control when they report
 * channel, and any other kind, set to 2 by the second constructor, a
 * KeypadComponents.ClickableIcon. Because state and callback are stored as Object, each branch
 * casts them to the types its constructor supplied, so kind and constructor must match.
 */
package app.remote.controls;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.ui2.PagerDimens;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui3.KeypadComponents;
import app.ui.neumorphic.RemoteButtonsKt;
import kotlin.Unit;

public final class VolumeChannelContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 means volume, 1 channel, and any other value the clickable icon; invoke switches on it on
     * each call.
     */
    public final int kind;
    public final Object state;
    public final Object callback;
    public final float weight;

    /**
     * Use kind 0 or 1 here; other values reach the default branch, which casts state to Function0.
     */
    public VolumeChannelContent(RemoteCapabilities state, RemoteKeyHandler callback, float weight, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
        this.weight = weight;
    }

    /**
     * Fixes kind to 2, storing the click action in state and the modifier in callback; the int
     * argument is ignored.
     */
    public VolumeChannelContent(kotlin.jvm.functions.Function0 state, androidx.compose.ui.Modifier.Companion callback, float weight, int unused) {
        this.kind = 2;
        this.state = state;
        this.callback = callback;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // For example changed = 10 gives 10 & 3 = 2, so the first test is false; when
                // shouldExecute refuses, skipToGroupEnd keeps the earlier VOL control.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    boolean volume = ((RemoteCapabilities) state).getVolume();
                    RemoteKeyHandler leftValues = (RemoteKeyHandler) callback;
                    float weight = VolumeChannelContent.this.weight;
                    if (volume) {
                        composer.startReplaceGroup(-1903206886);
                        // Up and down actions are each remembered and rebuilt only when the
                        // handler instance changes or the slot is Empty; keep the two remembered
                        // reads in this order so each maps to its own slot.
                        boolean changed2 = composer.changedInstance(leftValues);
                        Object onVolumeUp = composer.rememberedValue();
                        if (changed2 || onVolumeUp == Composer.Companion.getEmpty()) {
                            onVolumeUp = new RemoteConnectionClickFunction(0, leftValues); // the bound reference RemoteKeyHandler::onVolumeUp
                            composer.updateRememberedValue(onVolumeUp);
                        }
                        kotlin.jvm.functions.Function0 volUpAction = (kotlin.jvm.functions.Function0) onVolumeUp;
                        boolean changed3 = composer.changedInstance(leftValues);
                        Object onVolumeDown = composer.rememberedValue();
                        if (changed3 || onVolumeDown == Composer.Companion.getEmpty()) {
                            onVolumeDown = new remoteactions.RemoteSubscribeOrVolumeAction(0, leftValues); // the bound reference RemoteKeyHandler::onVolumeDown
                            composer.updateRememberedValue(onVolumeDown);
                        }
                        kotlin.jvm.functions.Function0 volDownAction = (kotlin.jvm.functions.Function0) onVolumeDown;
                        float f2 = 0.0f;
                        // The stored weight goes where ChannelRockerContent passes its height,
                        // with the pager indicator size and radius and zeros in the other float
                        // slots.
                        RemoteButtonsKt.drawUpDownControl("VOL", volUpAction, volDownAction, null, 0, 0, true, weight, PagerDimens.IndicatorSize, f2, PagerDimens.IndicatorRadius, f2, 0L, f2, composer, 1572870, 0, 14904);
                        composer.endReplaceGroup();
                    } else {
                        // The hidden case still opens and closes a group under its own key, so the
                        // composer can tell the shown and hidden cases apart when volume support
                        // changes.
                        composer.startReplaceGroup(-1902810954);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kind 1 mirrors kind 0 but reads getChannel() and binds onChannelUp and
                    // onChannelDown through lambdas that capture the handler.
                    boolean channel = ((RemoteCapabilities) state).getChannel();
                    RemoteKeyHandler rightValues = (RemoteKeyHandler) callback;
                    float weight = VolumeChannelContent.this.weight;
                    if (channel) {
                        composer.startReplaceGroup(1979552675);
                        boolean changed4 = composer.changedInstance(rightValues);
                        Object chUp = composer.rememberedValue();
                        if (changed4 || chUp == Composer.Companion.getEmpty()) {
                            chUp = (kotlin.jvm.functions.Function0<Unit>) () -> { rightValues.onChannelUp(); return Unit.INSTANCE; }; // ChannelButtonAction: RemoteKeyHandler::onChannelUp
                            composer.updateRememberedValue(chUp);
                        }
                        kotlin.jvm.functions.Function0 chUpAction = (kotlin.jvm.functions.Function0) chUp;
                        boolean changed5 = composer.changedInstance(rightValues);
                        Object chDown = composer.rememberedValue();
                        if (changed5 || chDown == Composer.Companion.getEmpty()) {
                            chDown = (kotlin.jvm.functions.Function0<Unit>) () -> { rightValues.onChannelDown(); return Unit.INSTANCE; }; // the bound reference RemoteKeyHandler::onChannelDown
                            composer.updateRememberedValue(chDown);
                        }
                        kotlin.jvm.functions.Function0 chDownAction = (kotlin.jvm.functions.Function0) chDown;
                        float f3 = 0.0f;
                        RemoteButtonsKt.drawUpDownControl("CH", chUpAction, chDownAction, null, 0, 0, true, weight, PagerDimens.IndicatorSize, f3, PagerDimens.IndicatorRadius, f3, 0L, f3, composer, 1572870, 0, 14904);
                        composer.endReplaceGroup();
                    } else {
                        // Empty group under a key distinct from the shown case, as in the volume
                        // branch.
                        composer.startReplaceGroup(1979988008);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // No skip check here: the mask comes from updateChangedFlags(1) and ClickableIcon
                // runs on every invocation with the stored action, modifier and weight.
                int key = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                KeypadComponents.ClickableIcon((kotlin.jvm.functions.Function0) state, (androidx.compose.ui.Modifier.Companion) callback, weight, composer, key, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
