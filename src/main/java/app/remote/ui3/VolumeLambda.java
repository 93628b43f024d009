package app.remote.ui3;

import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.PagerDimens;
import app.keypad.GuideTextKt;
import app.ui.neumorphic.RemoteButtonsKt;
import kotlin.Unit;

/**
 * Kind 0 draws the "VOL" control from capabilities and a controller; kind 1 shows GuideText with
 * the text, modifier and weight. The fields are Object so both forms fit, and each branch casts
 * them back.
 */
public final class VolumeLambda implements kotlin.jvm.functions.Function2 {
    // 0: volume buttons, otherwise: guide text
    public final int kind;
    public final Object capabilities;
    public final Object listener;
    public final float weight;

    /**
     * Always kind 0. listener must be the RemoteKeyHandler that the up/down references call.
     */
    public VolumeLambda(RemoteCapabilities capabilities, RemoteKeyHandler listener, float weight) {
        this.kind = 0;
        this.capabilities = capabilities;
        this.listener = listener;
        this.weight = weight;
    }

    /**
     * Always kind 1; mask does not change kind.
     */
    public VolumeLambda(String text, androidx.compose.ui.Modifier.Companion modifier, float weight, int mask) {
        this.kind = 1;
        this.capabilities = text;
        this.listener = modifier;
        this.weight = weight;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer initialValue = (androidx.compose.runtime.Composer) arg1;
                int v = ((Integer)arg2).intValue();
                // v 2 gives shouldExecute(false, 0) and v 3 gives (true, 1). On false, only skipToGroupEnd
                // runs.
                if (initialValue.shouldExecute((v & 3) != 2, v & 1)) {
                    // Each branch opens startReplaceGroup under its own key and closes with endReplaceGroup, so the
                    // pairing holds whether volume is on or off.
                    if (((RemoteCapabilities)this.capabilities).getVolume()) {
                        initialValue.startReplaceGroup(-126521882);
                        RemoteKeyHandler controller = (RemoteKeyHandler)this.listener;
                        boolean controllerChanged = initialValue.changedInstance(controller);
                        Object volumeUpValue = initialValue.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        // Built and stored with updateRememberedValue only when changedInstance(controller) is true or
                        // the slot holds the empty marker. Otherwise the stored reference read
                        // back is used.
                        if (controllerChanged || volumeUpValue == empty) {
                            volumeUpValue = new app.remote.controls.RemoteConnectionClickFunction(0, controller); // the bound reference RemoteKeyHandler::onVolumeUp
                            initialValue.updateRememberedValue(volumeUpValue);
                        }
                        kotlin.jvm.functions.Function0 volumeUp = (kotlin.jvm.functions.Function0)volumeUpValue;
                        // Checked again so the down reference gets its own changedInstance call before its
                        // own rememberedValue read.
                        boolean controllerChangedAgain = initialValue.changedInstance(controller);
                        Object volumeDownValue = initialValue.rememberedValue();
                        if (controllerChangedAgain || volumeDownValue == empty) {
                            remoteactions.RemoteSubscribeOrVolumeAction volumeDownRef = new remoteactions.RemoteSubscribeOrVolumeAction(0, controller); // the bound reference RemoteKeyHandler::onVolumeDown
                            initialValue.updateRememberedValue(volumeDownRef);
                            volumeDownValue = volumeDownRef;
                        }
                        kotlin.jvm.functions.Function0 volumeDown = (kotlin.jvm.functions.Function0)volumeDownValue;
                        float indicatorSize = PagerDimens.IndicatorSize;
                        float indicatorRadius = PagerDimens.IndicatorRadius;
                        RemoteButtonsKt.drawUpDownControl("VOL", volumeUp, volumeDown, null, 0, 0, true, this.weight, indicatorSize, 0f, indicatorRadius, 0f, 0L, 0f, initialValue, 1572870, 0, 14904);
                        initialValue.endReplaceGroup();
                    } else {
                        initialValue.startReplaceGroup(-126087510);
                        initialValue.endReplaceGroup();
                    }
                } else {
                    initialValue.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ((Integer)arg2).intValue();
                // The flags are fixed at updateChangedFlags(1); arg2 is only cast.
                GuideTextKt.GuideText((String)this.capabilities, (androidx.compose.ui.Modifier.Companion)this.listener, this.weight, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
