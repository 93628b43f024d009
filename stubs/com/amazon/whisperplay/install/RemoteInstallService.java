// Stand-in for Amazon WhisperPlay's RemoteInstallService (a Fire TV's app-install service; the SDK is not
// served): the type the device state holds once the service is found.
package com.amazon.whisperplay.install;

public interface RemoteInstallService {
    String getUniqueIdentifier();

    String getName();
}
