/*
 * Reacts to the end of a CastFragment animation by turning a pending mirror request into the
 * mirror page and posting follow-up runnables on the mirror container. The fragment keeps these
 * runnables in mirrorRunnable and castExitRunnable.
 */
package com.dalvevan.lg.remote.presentation.mirror

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.cast.browse.CastFragmentExitAction
import app.cast.browse.VisibleFragmentRunnable
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import app.tutorial.TutorialCallback

class CastAnimationEndListener(private val fragment: CastFragment?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // With a null fragment the listener does nothing.
        val castFragment = fragment ?: return
        if (!castFragment.isMirrorShowing && castFragment.pendingMirror) {
            castFragment.showMirrorPage()
            // The runnable is posted to the container's queue rather than run at once, and it is
            // skipped when binding or container is null.
            castFragment.binding?.mirrorPageContainer?.let { mirrorContainer ->
                castFragment.mirrorRunnable = VisibleFragmentRunnable(
                    fragment = castFragment,
                    view = castFragment.view,
                    activity = castFragment.activity,
                    action = TutorialCallback(1, castFragment, mirrorContainer)
                ).also { mirrorContainer.post(it) }
            }
            // pendingMirror is read again after showMirrorPage, so hiding and the exit action
            // happen only if it is still set then.
            if (castFragment.pendingMirror) {
                castFragment.hideMirrorPage()
                castFragment.binding?.mirrorPageContainer?.let { mirrorContainer ->
                    castFragment.castExitRunnable = VisibleFragmentRunnable(
                        fragment = castFragment,
                        view = castFragment.view,
                        activity = castFragment.activity,
                        action = CastFragmentExitAction(castFragment, 0)
                    ).also { mirrorContainer.post(it) }
                }
            }
        }
    }
}
