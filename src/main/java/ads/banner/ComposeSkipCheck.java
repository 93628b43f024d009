package ads.banner;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

// Empty content: only skips the group when nothing needs to be recomposed.
public final class ComposeSkipCheck implements Function2 {
    @Override
    public Object invoke(Object composer, Object value) {
        int changed = (Integer) value;
        // The low two bits set the second flag. changed = 2 or 6 gives (0, false), and changed = 3
        // gives (1, true). Neither branch emits anything.
        if (!((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
            ((Composer) composer).skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
