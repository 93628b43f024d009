package ads.fullscreen

import ads.response2.FullScreenContentCallback
import ads.response2.NameChangeListener

/**
 * onNameAssigned has an empty default, so implementers override it only if they need the name.
 */
interface AdEventListener : FullScreenContentCallback, NameChangeListener {
  /**
   * Override this if you need to know when the ad name is assigned.
   */
  override fun onNameAssigned(name: String) {}
}
