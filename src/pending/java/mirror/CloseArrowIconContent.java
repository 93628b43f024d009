/*
 * Composable icon content that draws either a close icon or a white arrow, chosen by the captured
 * showClose flag, and skips itself when the composer allows it.
 */
package mirror;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.remote.ui.SpringSpec;

import com.dalvevan.lg.remote.R;

import graphics.PainterBase;

import resources.PainterResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import transforms.ModifierTransforms;

public final class CloseArrowIconContent implements Function2 {
    public final boolean showClose;

    public CloseArrowIconContent(boolean z) {
        this.showClose = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The body runs only when shouldExecute allows it, based on whether the low two changed
        // bits differ from 2 and on bit 0.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            boolean z = this.showClose;
            PainterBase painterResource = PainterResources.painterResource(z ? R.drawable.icon_close : R.drawable.icon_arrow_white, composer, 0);
            androidx.compose.ui.Modifier.Companion i = androidx.compose.ui.Modifier.Companion;
            // The arrow icon is drawn rotated by 180 degrees
            SpringSpec.Icon(painterResource, null, z ? SizeKt.OooO0oO(i, 20) : ModifierTransforms.rotate(SizeKt.OooO0oO(i, 18), 180.0f), null, null, 0.0f, composer, 48, 120);
        } else {
            // A skipped run leaves the icon from the last composition in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
