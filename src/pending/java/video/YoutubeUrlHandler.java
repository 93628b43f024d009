package video;

import android.annotation.SuppressLint;
import android.content.Context;

import app.callback3.ResultListener;
import app.spec.NameHandler;
import app.strings.StringChecks;

public final class YoutubeUrlHandler extends NameHandler {

    public final Context context;
    public final ResultListener config;

    public YoutubeUrlHandler(Context context, ResultListener config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public final boolean accepts(String url) {
        // Only URLs matching one of these two prefixes are accepted; the false argument is passed
        // to matchesPrefix as it stands.
        return StringChecks.matchesPrefix(url, "https://www.youtube.com", false)
                || StringChecks.matchesPrefix(url, "https://m.youtube.com", false);
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public final void handle(String url) {
        // Every call starts a new YoutubeInfoTask using the stored context.
        new YoutubeInfoTask(this.context) {}.execute(new String[]{url});
    }
}
