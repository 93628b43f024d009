/*
 * Accepts URLs on the desktop and mobile YouTube hosts as a NameHandler and handles each one by
 * running a YoutubeInfoTask on it with the stored context.
 */
package video;

import android.annotation.SuppressLint;
import android.content.Context;

import app.callback3.ResultListener;
import app.spec.NameHandler;
import kotlin.text.StringsKt;

public final class YoutubeUrlHandler extends NameHandler {

    public final Context context;
    public final ResultListener listener;

    public YoutubeUrlHandler(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final boolean accepts(String url) {
        // Only URLs starting with one of these two prefixes are accepted (case-sensitive: ignoreCase
        // is false).
        return StringsKt.startsWith(url, "https://www.youtube.com", false)
                || StringsKt.startsWith(url, "https://m.youtube.com", false);
    }

    /**
     * Each call starts a new anonymous task with a one-element argument array; the listener field
     * is not passed to the task here.
     */
    @Override
    @SuppressLint("StaticFieldLeak")
    public final void handle(String url) {
        new YoutubeInfoTask(this.context) {}.execute(new String[]{url});
    }
}
