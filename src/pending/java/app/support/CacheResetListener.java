/*
 * When the consent manager reports a clear, sets the static ConsentPrefs.instance to null.
 */
package app.support;

import consent.ConsentManager;

public final class CacheResetListener implements ConsentManager.Listener {
    @Override
    public final void onCleared() {
        ConsentPrefs.instance = null;
    }
}
