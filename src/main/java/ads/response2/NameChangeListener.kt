package ads.response2

import com.google.android.gms.common.annotation.KeepForSdk

/**
 * Implemented by classes that listen to name changes.
 */
@KeepForSdk
interface NameChangeListener {
  /**
   * Called when the object name has been changed.
   */
  fun onNameAssigned(name: String) {}
}
