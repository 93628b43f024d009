/*
 * Draws the upgrade-to-VIP background with an image resource chosen by level, unless the composer
 * lets the draw be skipped.
 */
package ads.banner;

import app.core2.BackgroundDrawKt;
import kotlin.Unit;

public final class UpgradeVipLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Passed to painterResource as the image resource id.
     */
    public final int level;

    public UpgradeVipLambda(int level) {
        this.level = level;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerCompat = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        // Low bits 2 give (false, 0) and let the composer skip; 3 gives (true, 1) and draws.
        if (composerCompat.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            BackgroundDrawKt.drawBackground(resources.PainterResources.painterResource(this.level, composerCompat, 0),
                    strings.StringResources.stringResource(com.dalvevan.lg.remote.R.string.upgrade_vip, composerCompat),
                    androidx.compose.foundation.layout.SizeKt.OooO0oO(androidx.compose.ui.Modifier.Companion,
                    28), null, graphics.ImageScaling.Presets.STANDARD, 0.0f, composerCompat, 24960, 104);
        } else {
            // A skipped run draws nothing and leaves the earlier output in place.
            composerCompat.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
