package app.pager;

import androidx.compose.foundation.layout.OooO0oO_2;
import androidx.compose.runtime.OooO00o_2;
import androidx.compose.runtime.OooO00o_2$OooO00o_3$OooO00o;
import androidx.compose.ui.OooO0o_2;

import app.compat.ActionLambda;
import app.compose.ComposableLambdas;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import app.runtime.LifecycleEventState;
import app.units.DpValue;

import com.dalvevan.lg.remote.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Renders either the navigation row (classId 0) or its HOME and EXIT buttons (any other classId).
 * Both cases share the same captured state, handler, layout and navigator.
 */
public final class RemoteNavButtons implements Function2 {
    public final int classId;
    public final RemoteCapabilities state;
    public final RemoteKeyHandler onPress;
    public final ButtonLayout layout;
    public final LifecycleEventState navigator;

    public RemoteNavButtons(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler, ButtonLayout buttonLayout, LifecycleEventState lifecycleEventState, int i) {
        this.classId = i;
        this.state = remoteCapabilities;
        this.onPress = remoteKeyHandler;
        this.layout = buttonLayout;
        this.navigator = lifecycleEventState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                OooO00o_2 composer = (OooO00o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body runs only when composer.OooOOo accepts bit 0 of the flags and the test
                // "low two bits are not 2". For flags 2 that test is false. Otherwise OooOooo is
                // called and nothing is emitted.
                if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
                    ButtonLayout buttonLayout = this.layout;
                    LifecycleEventState lifecycleEventState = this.navigator;
                    // The row content is a second instance with classId 1 built from the same four
                    // values, so the buttons see exactly what the row was given.
                    RemoteControlLayouts.ButtonRowContainer(48, 1, composer, ComposableLambdas.composableLambda(39568368, new RemoteNavButtons(this.state, this.onPress, buttonLayout, lifecycleEventState, 1), composer));
                } else {
                    composer.OooOooo();
                }
                return Unit.INSTANCE;
            default:
                OooO00o_2 composer2 = (OooO00o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.OooOOo(intValue2 & 1, (intValue2 & 3) != 2)) {
                    RemoteCapabilities remoteCapabilities = this.state;
                    float size = this.layout.size;
                    // HOME needs both the home flag and HOME key support. If either is false, an
                    // empty group is still opened and closed.
                    if (!remoteCapabilities.home || !remoteCapabilities.supportsKey(RemoteKey.HOME)) {
                        // Every branch opens a group with its own key and closes it with Oooo000,
                        // so the calls stay paired whichever branch runs.
                        composer2.Oooo0o0(1960851826);
                        composer2.Oooo000();
                    } else {
                        composer2.Oooo0o0(1960318471);
                        boolean changed = composer2.OooOoO(this.onPress);
                        Object rememberedValue = composer2.OooOo();
                        OooO00o_2$OooO00o_3$OooO00o obj3 = OooO00o_2.OooO00o_3.OooO00o;
                        // The action is rebuilt only when OooOoO reports a change in onPress or
                        // the stored value is the sentinel. Otherwise the stored action is reused.
                        if (changed || rememberedValue == obj3) {
                            rememberedValue = new ActionLambda(2, this.onPress, this.navigator);
                            composer2.OooOOoo(rememberedValue);
                        }
                        RemoteControlLayouts.IconButton("HOME", R.drawable.icon_remote_universal_home, (Function0) rememberedValue, OooO0oO_2.OooO0OO(OooO0o_2.OooO00o_2.Oooo0O0, 1.0f), new DpValue(size), composer2, 3126, 0);
                        composer2.Oooo000();
                    }
                    // EXIT follows the same rule, using the exit flag and EXIT key support.
                    if (!remoteCapabilities.exit || !remoteCapabilities.supportsKey(RemoteKey.EXIT)) {
                        composer2.Oooo0o0(1961490674);
                        composer2.Oooo000();
                    } else {
                        composer2.Oooo0o0(1960957319);
                        boolean changed2 = composer2.OooOoO(this.onPress);
                        Object rememberedValue2 = composer2.OooOo();
                        if (changed2 || rememberedValue2 == OooO00o_2.OooO00o_3.OooO00o) {
                            rememberedValue2 = new ExitOrDismissAction(this.onPress, this.navigator, 0);
                            composer2.OooOOoo(rememberedValue2);
                        }
                        RemoteControlLayouts.IconButton("EXIT", R.drawable.icon_remote_universal_exit, (Function0) rememberedValue2, OooO0oO_2.OooO0OO(OooO0o_2.OooO00o_2.Oooo0O0, 1.0f), new DpValue(size), composer2, 3126, 0);
                        composer2.Oooo000();
                    }
                } else {
                    composer2.OooOooo();
                }
                return Unit.INSTANCE;
        }
    }
}
