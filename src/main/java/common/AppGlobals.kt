package common

import util.PreferenceStore

/**
 * The app-wide "settings" preference file (the mirror audio toggle SP_MIRROR_AUDIO among others);
 * the application sets it at start, on the same file as CoreUtils.sharedConfig.
 */
object AppGlobals {
    lateinit var spUtils: PreferenceStore
}
