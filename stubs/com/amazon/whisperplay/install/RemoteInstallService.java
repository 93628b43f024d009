// Stand-in for Amazon WhisperPlay's RemoteInstallService (a Fire TV's app-install service; the SDK is not
// served): the type the device state holds once the service is found, with the two requests that the
// receiver-install helper makes (the installed version of a package, an install by ASIN), each answered
// through a future. A Fire TV (or a test's stand-in one) implements it.
package com.amazon.whisperplay.install;

import java.util.concurrent.Future;

public interface RemoteInstallService {
    String getUniqueIdentifier();

    String getName();

    /** The installed version of the package; the future fails when the package is not installed. */
    AsyncFuture<String> getInstalledPackageVersion(String packageName);

    /** Asks the TV to install the app with this Amazon store id. */
    AsyncFuture<Void> installByASIN(String asin);

    interface FutureListener<V> {
        void futureIsNow(Future<V> future);
    }

    interface AsyncFuture<V> extends Future<V> {
        void getAsync(FutureListener<V> listener);
    }
}
