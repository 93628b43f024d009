/*
 * Keeps tutorial screen state in a ViewModel: the page lives in Compose state starting at REMOTE,
 * and currentPage reads it.
 */
package app.tutorial

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** State of the tutorial screen. */
class TutorialViewModel : ViewModel() {

    /** Creation time in milliseconds (nanoTime / 1e6). */
    val startTime: Long = System.nanoTime() / 1000000

    var navigating = false

    /**
     * Writing value here recomposes screens reading it.
     */
    val pageState: MutableState<app.tutorial.TutorialPage> =
        mutableStateOf(app.tutorial.TutorialPage.REMOTE)

    var savedPage: app.tutorial.TutorialPage? = null

    val currentPage: app.tutorial.TutorialPage
        get() = pageState.value

}
