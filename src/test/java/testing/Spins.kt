package testing

import android.animation.AnimationHandler
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.ui4.cancelAnimations
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/*
 * The device picker spins its search and connecting icons until they are cancelled. Under
 * Robolectric each frame of an endless animation advances the clock, so the main looper never goes
 * idle. Tests that open the picker run in a sandbox of their own with the frames held
 * ([holdFrames]; Compose screens of that sandbox then no longer draw) and stop the spins of its
 * views ([stopSpins]) before they end; a test that lets frames through again first stops every
 * spin left turning ([stopAllSpins]).
 */

fun holdFrames() = ShadowChoreographer.setPaused(true)

fun stopSpins(view: View?) {
    if (view == null) return
    view.cancelAnimations()
    if (view is ViewGroup) (0 until view.childCount).forEach { stopSpins(view.getChildAt(it)) }
}

/**
 * Stops every spin still turning on the main thread, those of views that no longer stand in a
 * window among them (a list row recycled while it spun), so that frames can be let through again.
 */
fun stopAllSpins() {
    val running = ReflectionHelpers.getField<ArrayList<*>>(AnimationHandler.getInstance(), "mAnimationCallbacks")
    running.filterIsInstance<ValueAnimator>().forEach { it.removeAllListeners(); it.cancel() }
}
