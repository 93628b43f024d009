/*
 * Resets the favorites flag in FavoritesHelper, stores the shared DeviceSource in its devices
 * store, and then posts a request to load that source under the Device category.
 */
package app.scheduler;

import collection.DeviceSource;

import store.ValueStore;

/**
 * Resets the favorites flag, stores the device source and posts a
 * device request.
 */
public final class ConfigTask implements Runnable {

    @Override
    public void run() {
        FavoritesHelper.init();
        ValueStore valueStore = FavoritesHelper.favoritesStore;
        valueStore.set(null, Boolean.FALSE);
        DeviceSource bookmarkLoad = DeviceSource.INSTANCE;
        FavoritesHelper.Category deviceType = FavoritesHelper.Category.Device;
        valueStore.set(null, Boolean.FALSE);
        ValueStore devicesStore = FavoritesHelper.devicesStore;
        devicesStore.set(null, bookmarkLoad);
        // The request is posted last, once the devices store already holds the source.
        FavoritesHelper.post(new FavoritesHelper.Request(bookmarkLoad, deviceType, false));
    }
}
