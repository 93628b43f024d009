/*
 * Holds a title, a subtitle and an action; every invoke passes them with the Composer to the
 * styled title dialog.
 */
package ads.banner;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

// Re-invokes TitleDialogKt.showTitleDialogStyled with the captured arguments.
public final class LabelledContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 action;

    /**
     * Stores the three values as given, nulls included.
     */
    public LabelledContent(String title, String subtitle, Function0 action, int key) {
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    @Override
    public Object invoke(Object composer, Object value) {
        // The mask is updateChangedFlags(1), which has only bit 0 set and does not depend on the
        // Integer from Compose, which is ignored.
        TitleDialogKt.showTitleDialogStyled(this.title, this.subtitle, this.action, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
