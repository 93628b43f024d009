/*
 * Abstract pair of update settings: an update type and an asset pack deletion flag.
 */
package app.update;

public abstract class AppUpdateOptions {
    public abstract boolean allowAssetPackDeletion();

    public abstract int appUpdateType();
}
