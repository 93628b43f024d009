/*
 * Draws one of three remote-control pieces, chosen by the kind set at construction: a VOL up/down
 * pair, a CH up/down pair, or a shell button. The two up/down branches share one pattern. They
 * skip when the composer allows; otherwise they open a replace group keyed on whether the
 * capability is on, remember one click callback per direction keyed on the handler instance, and
 * pass both callbacks to drawUpDownControl. The two Object fields are reused for each kind and
 * cast back in invoke.
 */
package app.remote.ui3;

import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui.TouchPadComposables;
import app.remote.ui2.ChannelUpAction;
import app.remote.ui2.PagerDimens;
import app.ui.neumorphic.RemoteButtonsKt;
import kotlin.Unit;

public final class KeyPadLambda implements kotlin.jvm.functions.Function2 {
    // 0: volume buttons, 1: channel buttons, 2: shell button
    public final int kind;
    /**
     * Holds a RemoteCapabilities for kinds 0 and 1 and the click Function0 for kind 2. Because
     * invoke casts it to match kind, the constructor used must agree with the branch taken.
     */
    public final Object capabilities;
    public final Object listener;
    public final float weight;

    /**
     * kind is taken straight from mask, so 0 gives the volume branch and 1 the channel branch;
     * ActionRowLambda passes 1.
     */
    public KeyPadLambda(RemoteCapabilities capabilities, RemoteKeyHandler listener, float weight, int mask) {
        this.kind = mask;
        this.capabilities = capabilities;
        this.listener = listener;
        this.weight = weight;
    }

    /**
     * Always sets kind 2, so invoke takes the default branch and casts the two Object fields back
     * to Function0 and Modifier.Companion.
     */
    public KeyPadLambda(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier.Companion modifier, float weight, int mask) {
        this.kind = 2;
        this.capabilities = onClick;
        this.listener = modifier;
        this.weight = weight;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer initialValue = (androidx.compose.runtime.Composer) arg1;
                int arg = ((Integer)arg2).intValue();
                // With arg 2 the call is shouldExecute(false, 0) and the body is skipped; with 3
                // it is (true, 1), and with 0 it is (true, 0).
                if (initialValue.shouldExecute((arg & 3) != 2, arg & 1)) {
                    if (((RemoteCapabilities)this.capabilities).volume) {
                        // The on and off branches open groups under different keys, so when volume
                        // is toggled the composer replaces the group instead of matching slots
                        // from the other branch.
                        initialValue.startReplaceGroup(-1903206886);
                        RemoteKeyHandler controller = (RemoteKeyHandler)this.listener;
                        boolean controllerChanged = initialValue.changedInstance(controller);
                        Object volumeUpValue = initialValue.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        // A new bound reference is built and stored only when the handler instance
                        // has changed or the slot is still empty. Otherwise the remembered object
                        // is reused, so drawUpDownControl sees the same callback across
                        // recompositions.
                        if (controllerChanged || volumeUpValue == empty) {
                            volumeUpValue = new ControlPanel$VolumeUpRef(0, controller, RemoteKeyHandler.class, "onVolumeUp",
                                    "onVolumeUp()V", 0);
                            initialValue.updateRememberedValue(volumeUpValue);
                        }
                        kotlin.jvm.functions.Function0 volumeUp = (kotlin.jvm.functions.Function0)volumeUpValue;
                        // The down callback reads the next remembered slot, so this second check
                        // and read must follow the up slot's in the same order on every
                        // composition.
                        boolean controllerChangedAgain = initialValue.changedInstance(controller);
                        Object volumeDownValue = initialValue.rememberedValue();
                        if (controllerChangedAgain || volumeDownValue == empty) {
                            ControlPanel$VolumeDownRef volumeDownRef = new ControlPanel$VolumeDownRef(0, controller, RemoteKeyHandler.class,
                                    "onVolumeDown", "onVolumeDown()V", 0);
                            initialValue.updateRememberedValue(volumeDownRef);
                            volumeDownValue = volumeDownRef;
                        }
                        kotlin.jvm.functions.Function0 volumeDown = (kotlin.jvm.functions.Function0)volumeDownValue;
                        float indicatorSize = PagerDimens.IndicatorSize;
                        float indicatorRadius = PagerDimens.IndicatorRadius;
                        // The weight field is passed in the height position, and the indicator
                        // size and radius come from PagerDimens; the trailing integers are flag
                        // words passed through unchanged.
                        RemoteButtonsKt.drawUpDownControl("VOL", volumeUp, volumeDown, null, 0, 0, true, this.weight, indicatorSize, 0f, indicatorRadius, 0f, 0L, 0f, initialValue, 1572870, 0);
                        initialValue.endReplaceGroup();
                    } else {
                        // An empty group still opens and closes here, so the group structure stays
                        // balanced when volume is off.
                        initialValue.startReplaceGroup(-1902810954);
                        initialValue.endReplaceGroup();
                    }
                } else {
                    initialValue.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 0x01: {
                androidx.compose.runtime.Composer initialValue1 = (androidx.compose.runtime.Composer) arg1;
                int v = ((Integer)arg2).intValue();
                if (initialValue1.shouldExecute((v & 3) != 2, v & 1)) {
                    // Follows the same pattern as the volume branch, gated by the channel field
                    // and under its own pair of group keys.
                    if (((RemoteCapabilities)this.capabilities).channel) {
                        initialValue1.startReplaceGroup(1979552675);
                        RemoteKeyHandler controller = (RemoteKeyHandler)this.listener;
                        boolean controllerChanged = initialValue1.changedInstance(controller);
                        Object channelUpValue = initialValue1.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (controllerChanged || channelUpValue == empty) {
                            // The up callback is a ChannelUpAction built from the handler alone,
                            // while the down callback below is a reference that carries the method
                            // name and signature.
                            channelUpValue = new ChannelUpAction(controller);
                            initialValue1.updateRememberedValue(channelUpValue);
                        }
                        kotlin.jvm.functions.Function0 channelUp = (kotlin.jvm.functions.Function0)channelUpValue;
                        boolean controllerChangedAgain = initialValue1.changedInstance(controller);
                        Object channelDownValue = initialValue1.rememberedValue();
                        if (controllerChangedAgain || channelDownValue == empty) {
                            ChannelDownReference channelDownRef = new ChannelDownReference(0, controller, RemoteKeyHandler.class, "onChannelDown",
                                    "onChannelDown()V", 0);
                            initialValue1.updateRememberedValue(channelDownRef);
                            channelDownValue = channelDownRef;
                        }
                        kotlin.jvm.functions.Function0 channelDown = (kotlin.jvm.functions.Function0)channelDownValue;
                        float indicatorSize = PagerDimens.IndicatorSize;
                        float indicatorRadius = PagerDimens.IndicatorRadius;
                        RemoteButtonsKt.drawUpDownControl("CH", channelUp, channelDown, null, 0, 0, true, this.weight, indicatorSize, 0f, indicatorRadius, 0f, 0L, 0f, initialValue1, 1572870, 0);
                        initialValue1.endReplaceGroup();
                    } else {
                        initialValue1.startReplaceGroup(1979988008);
                        initialValue1.endReplaceGroup();
                    }
                } else {
                    initialValue1.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ((Integer)arg2).intValue();
                // The changed flags are fixed at updateChangedFlags(1), and the incoming Integer
                // is only unboxed, not used.
                TouchPadComposables.ShellButton((kotlin.jvm.functions.Function0)this.capabilities, (androidx.compose.ui.Modifier.Companion)this.listener, this.weight, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
