package display

import util.PreferenceStore

/** The remote page's display settings ("RemoteDisplay" preferences), opened by the Application. */
object RemoteDisplayPrefs {
    lateinit var store: PreferenceStore
}
