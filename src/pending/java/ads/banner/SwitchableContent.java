/*
 * Serves as either of two Compose lambdas, chosen by constructor. The (String, String, Function0)
 * form sets caseIndex 0 and shows a styled title dialog. The (MirrorTarget, Modifier, Function1)
 * form sets caseIndex 1 and shows a TypeSelector. first, second and third hold that form's
 * arguments in untyped slots, and invoke casts them back according to caseIndex.
 */
package ads.banner;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.types.Function;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Two compose closures folded into one class.
 */
public final class SwitchableContent implements Function2 {
    /**
     * Final and set only by the constructors, so it is 0 or 1 and always matches what first,
     * second and third hold.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Function third;

    public SwitchableContent(String label, String key, Function0 action) {
        this.caseIndex = 0;
        this.first = label;
        this.second = key;
        this.third = action;
    }

    public SwitchableContent(MirrorTarget target, Modifier modifier, Function1 action, int key) {
        this.caseIndex = 1;
        this.first = target;
        this.second = modifier;
        this.third = action;
    }

    @Override
    public Object invoke(Object composer, Object value) {
        switch (caseIndex) {
            case 0: {
                String label = (String) first;
                String key = (String) second;
                Function0 action = (Function0) third;
                int i = (Integer) value;
                // Case 0 honours Compose skipping: a mask of 2 skips the dialog, and otherwise the
                // dialog is called with a mask of 0.
                if (!((Composer) composer).shouldExecute((i & 3) != 2, i & 1)) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    TitleDialogKt.showTitleDialogStyled(label, key, action, (Composer) composer, 0);
                }
                return Unit.INSTANCE;
            }
            // Reached for caseIndex 1; this path has no skip check and always passes
            // updateChangedFlags(385).
            default: {
                MirrorTarget target = (MirrorTarget) first;
                Modifier modifier = (Modifier) second;
                Function1 action2 = (Function1) third;
                TypeSelectorKt.TypeSelector(target, modifier, action2, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
        }
    }
}
