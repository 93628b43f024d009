/*
 * Decides whether a connection event concerns a cast target. It returns true only when the state
 * is CONNECTED and the profile's brand is CHROMECAST or DLNA; a null profile gives false.
 */
package app.ui.splash

import brand.profile.Brand
import brand.profile.BrandProfile
import device.model.ConnectionEvent

class CastConnectionFilter(
  private val state: BrandProfile?,
  private val connectionState: ConnectionEvent.ConnectionState
) {

  fun matches(): Boolean {
    if (connectionState != ConnectionEvent.ConnectionState.CONNECTED) return false
    val brand = state?.brand
    return brand == Brand.CHROMECAST || brand == Brand.DLNA
  }
}
