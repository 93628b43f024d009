/*
 * Keeps an action, a modifier, a Uri and a duration. On each invoke it calls
 * IconButtonKt.IconButton with them and the given Composer, then returns Unit.
 */
package ads.banner;

import android.net.Uri;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Re-invokes IconButtonKt.IconButton with the captured arguments.
public final class ImageUriContent implements Function2 {
    public final Function0 action;
    public final Modifier modifier;
    public final Uri uri;
    public final long durationMillis;

    /**
     * Only the first four arguments become fields.
     */
    public ImageUriContent(Function0 action, Modifier modifier, Uri uri, long durationMillis, int changed) {
        this.action = action;
        this.modifier = modifier;
        this.uri = uri;
        this.durationMillis = durationMillis;
    }

    @Override
    public Object invoke(Object composer, Object value) {
        Function0 action = this.action;
        Modifier modifier = this.modifier;
        Uri uri = this.uri;
        long durationMillis = this.durationMillis;
        // The changed mask is built from the constant 49, so it is the same on every replay
        // whatever state was captured.
        IconButtonKt.IconButton(action, modifier, uri, durationMillis, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
