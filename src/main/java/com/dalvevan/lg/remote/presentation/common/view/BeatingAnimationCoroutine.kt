package com.dalvevan.lg.remote.presentation.common.view

import app.support.pulseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Lights the stars up one after another, then pulses all of them together once the last one is reached.
suspend fun RateUsDialog.beatingAnimation() {
    // Short pause before the first star lights up.
    delay(200)
    stars.forEachIndexed { index, view ->
        if (animationStopped) return
        withContext(Dispatchers.Main) {
            view?.type = StarImageView.Type.HAPPY
            view?.apply {
                pulseView(1.0f, 1.25f, 1, 1, this)
            }
        }
        // Only after the last star: pause, pulse every star together, then record a full rating of
        // stars.size.
        if (index + 1 == stars.size) {
            delay(400)
            withContext(Dispatchers.Main) {
                stars.forEach {
                    it?.apply {
                        pulseView(1.0f, 1.25f, 1, 1, this)
                    }
                }
                starCount = stars.size
            }
        } else {
            delay(200)
        }
    }
}
