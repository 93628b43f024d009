package tutorial

import app.tutorial.PreferenceStore

/**
 * Holds the tutorial state store ("tutorial_state": `new_install`, `completed`) that the Application
 * sets at start and the tutorial reads; an instance is the tutorial provider the guide asks.
 */
class TutorialStateHolder {
    val preferences get() = state.preferences

    companion object {
        lateinit var state: PreferenceStore

        /** The store, or null before the Application has set it. */
        val stateOrNull: PreferenceStore? get() = if (::state.isInitialized) state else null

        /** How many tutorial screens are open now. */
        var counter = 0
    }
}
