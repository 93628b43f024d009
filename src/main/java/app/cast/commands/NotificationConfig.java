/*
 * Immutable set of notification settings gathered into one object by a single constructor; only
 * the activity class name and the session token may be null.
 */
package app.cast.commands;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.Nullable;

public final class NotificationConfig {
    @Nullable
    public final String activityClassName;
    public final boolean showDisconnect;
    public final boolean showSeekButtons;
    public final boolean showStopButton;
    @Nullable
    public final MediaSessionCompat.Token sessionToken;
    public final int smallIconResId;
    public final String title;

    /**
     * The parameter order differs from the field order: the stop flag comes first and the
     * disconnect flag last, with three booleans apart from each other, so callers must match
     * positions exactly.
     */
    public NotificationConfig(boolean showStop, int smallIcon, @Nullable String activityClass,
                       String title, @Nullable MediaSessionCompat.Token token,
                       boolean showSeek, boolean showDisconnect) {
        this.showStopButton = showStop;
        this.smallIconResId = smallIcon;
        this.activityClassName = activityClass;
        this.title = title;
        this.sessionToken = token;
        this.showSeekButtons = showSeek;
        this.showDisconnect = showDisconnect;
    }
}
