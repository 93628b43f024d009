/*
 * Builds a media-session remote user info, moving the string argument before the two ints.
 */
package app.remote.lambda;

import android.media.session.MediaSessionManager;

public final class RemoteUserFactory {
    public static void newRemoteUserInfo(int i, int i2, String str) {
        new MediaSessionManager.RemoteUserInfo(str, i, i2);
    }
}
