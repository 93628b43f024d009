/*
 * Content lambda that draws an icon from the painter resource held in context, labelled with the
 * upgrade_vip string, sized by a modifier from SizeKt.OooO0oO with 28 and colored by the accent
 * preset. It draws only when shouldExecute allows; otherwise it skips to the end of the group.
 */
package app.banner;

import icons.SpringSpec;

import strings.StringResources;

import painters.PainterResources;

import colors.ButtonColors;

import com.dalvevan.lg.remote.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class UpgradeVipDialogLambda implements Function2 {
    /**
     * Despite its name, this int is the resource passed to PainterResources.painterResource.
     */
    public final int context;

    public UpgradeVipDialogLambda(int context) {
        this.context = context;
    }

    @Override
    public final Object invoke (Object composer, Object changed){
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        int flags = (Integer) changed;
        // When the low two bits of flags equal 2 (for example flags = 2), the first argument is
        // false and skipping is allowed; flags & 1 carries the low bit.
        if (composerImpl.shouldExecute((flags & 3) != 2, flags & 1)) {
            SpringSpec.showIcon(PainterResources.painterResource(this.context, composerImpl, 0),
                    StringResources.stringResource(R.string.upgrade_vip, composerImpl),
                    androidx.compose.foundation.layout.SizeKt.OooO0oO(androidx.compose.ui.Modifier.Companion, 28), null,
                    ButtonColors.Presets.accent, 0.0F, composerImpl,
                    24960, 104);
        } else {
            // Closes the group without drawing, so the composer stays aligned when the icon is
            // skipped.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
