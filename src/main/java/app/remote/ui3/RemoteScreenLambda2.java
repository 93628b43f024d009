/*
 * Renders one piece of a remote-control screen as a Compose content lambda that takes a Composer
 * and an int of flags. The variant fixed at construction picks the branch in invoke. Each branch
 * draws with the same stored RemoteKeyHandler and RemoteCapabilities, handing both on to
 * RemoteControlLayouts or ActionBarKt functions, or to nested lambdas it wraps with
 * rememberComposableLambda. Branches 0, 1, 3, 4 and 5 can skip drawing based on the incoming
 * flags, while branch 2 and the default always make their call and build their own flags.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.dalvevan.lg.remote.R;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.controls.RemoteControlLayouts;
import app.remote.ui2.PagerDimens;

public final class RemoteScreenLambda2 implements Function2 {
    /**
     * Selects the branch of invoke: values 0 to 5 each have a case, and any other value falls to
     * the default KeyRow branch.
     */
    public final int variant;
    public final RemoteKeyHandler callback;
    public final RemoteCapabilities device;

    /**
     * Fixes the variant at 5, the branch that shows the keyboard button only when the device
     * reports text input.
     */
    public RemoteScreenLambda2(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler) {
        this.variant = 5;
        this.device = remoteCapabilities;
        this.callback = remoteKeyHandler;
    }

    /**
     * The caller's int becomes the variant directly with no range check, so an out-of-range value
     * reaches the default branch.
     */
    public RemoteScreenLambda2(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i) {
        this.variant = i;
        this.callback = remoteKeyHandler;
        this.device = remoteCapabilities;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // i (0) and i2 (1) are passed as the last argument of the nested IconKeyRowLambda in case
        // 3 and LabeledKeyRowContent in case 4.
        int i = 0;
        int i2 = 1;
        int i3 = this.variant;
        RemoteCapabilities remoteCapabilities = this.device;
        RemoteKeyHandler remoteKeyHandler = this.callback;
        switch (i3) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two bits decide the first argument: for intValue 2, (2 & 3) == 2, so
                // false goes in along with 2 & 1 = 0; when the composer answers false, the group
                // is skipped and nothing is drawn.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Draws the key labelled "HOME" with its icon, passing the shared handler and
                    // capabilities through.
                    RemoteControlLayouts.KeyedButton(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home_smaller, remoteKeyHandler, remoteCapabilities, null, composer, 438, 32);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) obj;
                int intValue1 = ((Integer) obj2).intValue();
                if (!composer1.shouldExecute((intValue1 & 3) != 2, intValue1 & 1)) {
                    composer1.skipToGroupEnd();
                } else {
                    // Uses the same skip rule as case 0; the function row receives 0 as its flags
                    // rather than the incoming int.
                    RemoteControlLayouts.FunctionRow(remoteKeyHandler, remoteCapabilities, composer1, 0);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming int is not used; the flags handed on come from
                // androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
                int iResolve = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionBarKt.renderRemoteControls(remoteKeyHandler, remoteCapabilities, composer3, iResolve);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (!composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    composer4.skipToGroupEnd();
                } else {
                    // The slot content is an IconKeyRowLambda built with 0 (i), remembered under a
                    // fixed key so the same composable instance is kept across recompositions of
                    // this group.
                    RemoteControlLayouts.IconSlot(4, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(880679429, true, new IconKeyRowLambda(remoteKeyHandler, remoteCapabilities, i), composer4, 54), composer4, 24582, 14);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (!composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    composer5.skipToGroupEnd();
                } else {
                    // Read once so both IconSlots below get the same width, boxed through
                    // units.BoxedDp.of.
                    float f = PagerDimens.ItemWidth;
                    RemoteControlLayouts.IconSlot(3, null, units.BoxedDp.of(f), (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(2012100767, true, new LabeledRowContent(remoteCapabilities, remoteKeyHandler), composer5, 54), composer5, 24582, 10);
                    RemoteControlLayouts.IconSlot(3, null, units.BoxedDp.of(f), (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1120350968, true, new LabeledKeyRowContent(remoteKeyHandler, remoteCapabilities, i2), composer5, 54), composer5, 24582, 10);
                    // KeyRow is emitted after the two slots, so it comes last among this branch's
                    // three children.
                    RemoteControlLayouts.KeyRow(remoteKeyHandler, remoteCapabilities, composer5, 0);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (!composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                } else if (remoteCapabilities.getTextInput()) {
                    // Each branch opens a replace group with its own key, so when getTextInput
                    // changes between compositions the group is swapped rather than the remembered
                    // lambda's slot being misaligned; that is why the else branch keeps an empty
                    // group.
                    composer2.startReplaceGroup(-669281422);
                    boolean zChanged = composer2.changed(remoteKeyHandler);
                    Object objRememberedValue = composer2.rememberedValue();
                    // The click lambda is rebuilt only when the handler has changed or nothing is
                    // stored yet, so LabeledIconButton gets the same Function0 across
                    // recompositions while the handler stays the same.
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        // The bound reference RemoteKeyHandler::onKeyboard.
                        objRememberedValue = (Function0<Unit>) () -> { remoteKeyHandler.onKeyboard(); return Unit.INSTANCE; };
                        composer2.updateRememberedValue(objRememberedValue);
                    }
                    // The button is labelled "KBD", fills the full width of its parent, and is
                    // wired to the remembered lambda.
                    RemoteControlLayouts.LabeledIconButton("KBD", R.drawable.icon_remote_universal_keyboard_smaller, (Function0) objRememberedValue, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), null, composer2, 3126, 16);
                    composer2.endReplaceGroup();
                } else {
                    composer2.startReplaceGroup(-669026757);
                    composer2.endReplaceGroup();
                }
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Draws KeyRow alone, without the two IconSlots that case 4 places before it, and
                // with no skip check.
                RemoteControlLayouts.KeyRow(remoteKeyHandler, remoteCapabilities, composer6, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The variant comes from the last argument; the handler and capabilities are stored as in the
     * other constructors.
     */
    public RemoteScreenLambda2(RemoteKeyHandler remoteKeyHandler, RemoteCapabilities remoteCapabilities, int i, int variant) {
        this.variant = variant;
        this.callback = remoteKeyHandler;
        this.device = remoteCapabilities;
    }
}
