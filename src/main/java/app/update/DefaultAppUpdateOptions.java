/*
 * Fixed options with update type 0 and asset pack deletion turned off.
 */
package app.update;

public final class DefaultAppUpdateOptions extends AppUpdateOptions {

    @Override
    public final int appUpdateType() {
        return 0;
    }

    @Override
    public final boolean allowAssetPackDeletion() {
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        // Equality is by value against any AppUpdateOptions, so another subclass returning 0 and
        // false counts as equal.
        if (!(object instanceof AppUpdateOptions)) {
            return false;
        }
        AppUpdateOptions options = (AppUpdateOptions) object;
        if (options.appUpdateType() != 0) {
            return false;
        }

        return !options.allowAssetPackDeletion();
    }

    @Override
    public final int hashCode() {
        // A constant hash holds the equals contract because every instance of this class compares
        // equal to every other.
        return -721381028;
    }

    @Override
    public final String toString() {
        return "AppUpdateOptions{appUpdateType=0, allowAssetPackDeletion=false}";
    }
}
