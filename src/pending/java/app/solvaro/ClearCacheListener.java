/*
 * Clears the static AppPrefs.consentListener reference each time its event source fires.
 */
package app.solvaro;

import events.EventSource;

public final class ClearCacheListener implements EventSource.Listener {
    @Override
    public final void onEvent() {
        AppPrefs.consentListener = null;
    }
}
