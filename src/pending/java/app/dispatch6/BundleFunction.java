/*
 * Groups four two-argument callbacks and selects one by the kind set at construction. Kind 0
 * unwraps a WrappedItem for saving. Kinds 1 and 2 are composable bodies under the same skip check
 * that draw a banner-slot button or an empty placeholder. Other kinds forward a Bundle and a
 * String to zd.a.
 */
package app.dispatch6;

import android.os.Bundle;

import app.banner.BannerAdLambdas;
import com.inmobi.media.zd;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.functions.DefaultProviderFactory;
import model.WrappedItem;
import placeholders.EmptyContent;
import saving.SaveScope;
import widgets.WidgetButtons;

public final class BundleFunction implements Function2 {
    public final int kind;

    public BundleFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    SaveScope scope = (SaveScope) obj;
                    return ((WrappedItem) obj2).value;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) obj;
                    int i = ((Integer) obj2).intValue();
                    // The body runs when (i & 3) != 2 marks changed inputs or the composer
                    // requires it; otherwise skipToGroupEnd keeps the content emitted earlier.
                    if (composerImpl.shouldExecute((i & 3) != 2, i & 1)) {
                        Object remembered = composerImpl.rememberedValue();
                        // DefaultProviderFactory(10) is created only on the first composition,
                        // while the slot holds Empty, so each recomposition passes the same click
                        // handler instance.
                        if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            remembered = new DefaultProviderFactory(10);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        WidgetButtons.render(1572918, null, composerImpl,
                                androidx.compose.foundation.layout.SizeKt.OooO0oO(androidx.compose.ui.Modifier.Companion,
                                28), BannerAdLambdas.bannerAdSlotLambda, null, onClick, false);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composerImpl2 = (androidx.compose.runtime.Composer) obj;
                    int i2 = ((Integer) obj2).intValue();
                    if (composerImpl2.shouldExecute((i2 & 3) != 2, i2 & 1)) {
                        // Unlike kind 1, nothing is remembered here, and the placeholder is drawn
                        // anew each time the body executes.
                        EmptyContent.render(composerImpl2,
                                androidx.compose.foundation.layout.SizeKt.OooO0oO(androidx.compose.ui.Modifier.Companion,
                                28));
                    } else {
                        composerImpl2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Kinds 3 and above, as well as negative kinds, all land here.
                return zd.a((Bundle) obj, (String) obj2);
        }
    }
}
