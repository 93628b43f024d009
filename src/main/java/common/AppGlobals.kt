package common

import app.functions.CoreUtils
import util.PreferenceStore

/**
 * The app-wide "settings" preference file (the mirror audio toggle SP_MIRROR_AUDIO among others):
 * the same store as CoreUtils.sharedConfig, which the application sets at start.
 */
object AppGlobals {
    var spUtils: PreferenceStore
        get() = CoreUtils.sharedConfig
        set(value) {
            CoreUtils.sharedConfig = value
        }
}
