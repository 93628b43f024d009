/*
 * Bundles several unrelated two-argument callbacks into one class and chooses the behaviour from
 * the kind fixed at construction. Kinds 0 and 1 receive a SaveScope and turn a holder or an
 * identified entry into a value to save. Kind 2 is a composable body that draws a button, and
 * every other kind compares two items through BaseBindingRcvAdapter.
 */
package app.dispatch6;

import dramerex.o0000O0_2;

import app.banner.BannerAdLambdas;
import app.callback.ProviderFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import model.IdentifiedEntry;
import saving.SaveScope;
import app.dispatch4.StorageProvider;
import widgets.WidgetButtons;

import remote.common.ui.BaseBindingRcvAdapter;

public final class BindingFunction implements Function2 {
    public final int kind;

    public BindingFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    SaveScope scope = (SaveScope) obj;
                    return ((SavedHolder) obj2).value;
                }
            case 1:
                {
                    SaveScope scope = (SaveScope) obj;
                    // The array keeps the id first, wrapped in IdentifiedEntry.Id, and the content
                    // second, and both then go to o0000O0_2.OooO0O0.
                    Object[] saved = new Object[2];
                    IdentifiedEntry entry = (IdentifiedEntry) obj2;
                    int id = entry.id;
                    saved[0] = new IdentifiedEntry.Id(id);
                    StorageProvider intPref = Interpolator.baseSaver;
                    saved[1] = entry.content;
                    return o0000O0_2.OooO0O0(saved);
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) obj;
                    int i = ((Integer) obj2).intValue();
                    // (i & 3) != 2 reports changed inputs; when the two low bits equal 2, the
                    // composer may skip this body and jump to the group end.
                    if (composerImpl.shouldExecute((i & 3) != 2, 1 & i)) {
                        Object remembered = composerImpl.rememberedValue();
                        // The click handler is built once, on the first composition while the slot
                        // still holds the Empty sentinel, and the same instance is reused on later
                        // recompositions.
                        if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            remembered = new ProviderFactory(9);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        WidgetButtons.render(1572918, null, composerImpl,
                                androidx.compose.foundation.layout.SizeKt.OooO0oO(androidx.compose.ui.Modifier.Companion,
                                28), BannerAdLambdas.bannerAdPreviewLambda, null, onClick, false);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Any kind other than 0, 1 or 2 falls through to here.
                return BaseBindingRcvAdapter.compareItems(obj, obj2);
        }
    }
}
