/*
 * Holds one shared UpdateSettings instance, built with the argument 11.
 */
package app.constants

import app.update.UpdateSettings

object SdkConstants {
    val sdkSettings = UpdateSettings(11)
    
}
