/*
 * Composable slot that renders an ActionIconButton showing the count state's value when darkTheme
 * is false and that count is positive; otherwise a spacer holds the layout space. The button's
 * click action is an ActionDispatcher built from the view model and the activity and cached in the
 * composition.
 */
package mirror;

import state.LifecycleEventState;
import state.StateValue;

import android.app.Activity;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.banner.ActionIconButton;
import app.crypto.bridge.Spacers;
import app.mirror3.MirrorViewModel;
import app.remote.ui.ActionDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class PermissionGatedLambda implements Function2 {
    public final Activity activity;
    /**
     * Read twice during composition: once to choose the branch and once for the count that is
     * shown.
     */
    public final LifecycleEventState countState;
    public final boolean darkTheme;
    public final MirrorViewModel viewModelHolder;

    public PermissionGatedLambda(boolean z, MirrorViewModel mirrorViewModel, Activity activity, LifecycleEventState lifecycleEventState) {
        this.darkTheme = z;
        this.viewModelHolder = mirrorViewModel;
        this.activity = activity;
        this.countState = lifecycleEventState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            androidx.compose.ui.Modifier.Companion i = androidx.compose.ui.Modifier.Companion;
            // darkTheme true yields a spacer whatever the count is.
            if (this.darkTheme) {
                composer.startReplaceGroup(87801146);
                Spacers.Spacer(composer, SizeKt.OooO0oO(i, 28));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(87883792);
                StateValue countValue = this.countState;
                // A count of zero or below shows a spacer; for example, 0 gives the spacer and 3
                // gives a button passed the count 3.
                if (((Number) countValue.getValue()).intValue() > 0) {
                    composer.startReplaceGroup(87920093);
                    int count = ((Number) countValue.getValue()).intValue();
                    MirrorViewModel mirrorViewModel = this.viewModelHolder;
                    // A bitwise OR is used, not ||, so both changedInstance checks run every time.
                    boolean changed = composer.changedInstance(mirrorViewModel) | composer.changedInstance(this.activity);
                    // Reuse the remembered click action unless its inputs changed
                    Object remembered = composer.rememberedValue();
                    // getEmpty marks the first composition, when nothing has been remembered yet.
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new ActionDispatcher(mirrorViewModel, this.activity);
                        composer.updateRememberedValue(remembered);
                    }
                    ActionIconButton.ShowActionIconButton(count, 0, 4, composer, null, (Function0) remembered);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(88144626);
                    Spacers.Spacer(composer, SizeKt.OooO0oO(i, 28));
                    composer.endReplaceGroup();
                }
                // Closes the outer 87883792 group opened for the non-dark branch, after whichever
                // inner group ran.
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
