package app.install.listener;

import androidx.annotation.NonNull;

import app.install.state.InstallStateData;

/**
 * Listener for install state updates.
 */
public interface InstallStateListener<StateT> {
  /**
   * StateT is not used; updates always arrive as InstallStateData.
   */
  void onStateUpdate(@NonNull InstallStateData state);
}
