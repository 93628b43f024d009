/*
 * Computes an index as the scroll state's maxValue minus the flag sink's size, then passes it to
 * RandomSampler.sample with a SpringSpec.
 */
package app.tutorial

import animation.SpringSpec
import flags.FlagSink
import app.cache.room.RandomSampler
import app.remote.ui.ComposeScrollState

class TutorialLoadCoroutine(private val state: ComposeScrollState) {

    suspend fun loadSuspending() {
        val maxScroll = state.maxValue
        val lastIndex = maxScroll - (state.indexState as FlagSink).size()
        RandomSampler.sample(state, lastIndex, SpringSpec(7, null))
    }

}
