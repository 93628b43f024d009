/*
 * Provides a LocalSpec whose default value is produced on demand by a factory that wraps a fixed
 * color integer in ColorDefaults.
 */
package app.dispatch5

import app.colors.ColorValues
import app.locals.LocalSpec
import app.theme.ColorDefaults

object SpacerKeys {
    val spacerKey: LocalSpec<Any> = LocalSpec(SpacerKeysFactory)

    object SpacerKeysFactory : () -> Any {
        override fun invoke(): Any {
            val composeState = ColorValues.fromInt(1308617531)

            return ColorDefaults(composeState)
        }
    }
}
