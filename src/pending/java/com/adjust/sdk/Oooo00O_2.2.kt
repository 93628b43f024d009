/*
 * Runs one of several deferred actions, chosen by the integer tag, against a single target object
 * that is cast to the type that tag expects. The tag and target are fixed at construction, so the
 * same runnable can be posted to a handler or executor and repeated with the same effect. Because
 * the cast happens only inside run(), a target of the wrong type fails there with a
 * ClassCastException, not when the object is built. The tag 1 branch merges a queue of keyboard
 * commands into one restart, show or hide decision.
 */
package com.adjust.sdk

import android.view.inputmethod.InputMethodManager
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.google.android.exoplayer2.source.OooOO0O_2
import com.inmobi.media.W2
import com.inmobi.media.ib
import com.inmobi.media.n1
import com.inmobi.media.r6
import com.inmobi.media.t2
import com.inmobi.media.v9
import com.vungle.ads.internal.executor.j
import common.LazyValue
import app.scheduler.FavoritesHelper
import app.frame.KeyboardRequest
import kotlin.NoWhenBranchMatchedException
import pairing.PairingClient

/**
 * Tags 0 to 10 have their own branches; any other tag, including a negative one, falls into the
 * final branch that casts the target to j.
 */
class Oooo00O_2(
    @JvmField val Oooo00o: Int,
    @JvmField val Oooo0: Any
) : Runnable {

    override fun run() {
        when(Oooo00o) {
            0 -> {
                val handler = Oooo0 as ActivityHandler
                ActivityHandler.OooO00o(handler)
            }
            1 -> {
                val r = Oooo0 as KeyboardRequest
                // The pending marker is cleared before anything else, so every path below,
                // including the early return, leaves the request unscheduled.
                r.pendingTask = null
                val view = r.view
                val focused = view.isFocused
                val queue = r.commands
                // When this view is not focused and another text editor in the same root has
                // focus, the queued commands are dropped and the keyboard is left alone for that
                // editor.
                if (!focused) {
                    val focusedView = view.rootView.findFocus()
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        queue.clear()
                        return
                    }
                }
                // m holds the last restart command (true for ordinal 0, false for 1) and n holds
                // the resulting visibility; null means no command of that kind was queued.
                var m: Boolean? = null
                var n: Boolean? = null
                val content = queue.content
                val size = queue.size
                for (i in 0 until size) {
                    val action = content[i] as KeyboardRequest.KeyboardAction
                    // 0 and 1 set both flags, 2 and 3 only decide whether the keyboard is shown
                    when (action.ordinal) {
                        0 -> {
                            m = true
                            n = m
                        }

                        1 -> {
                            m = false
                            n = m
                        }

                        // Show and hide only take effect while the last restart command is not
                        // ordinal 1. For a queue of ordinal 1 followed by ShowKeyboard, m and n
                        // both end false, so the keyboard is hidden.
                        2, 3 -> {
                            if (m != false) {
                                n = action == KeyboardRequest.KeyboardAction.ShowKeyboard
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The queue is emptied only after the whole batch is folded, so each command is
                // applied exactly once.
                queue.clear()
                val controller = r.inputController
                // Input is restarted before showing the keyboard when m is true, and after hiding
                // it when m is false.
                if( m == true) {
                    ((controller.inputMethodManager as LazyValue<*>).value as InputMethodManager).restartInput(controller.view)
                }
                val show = n
                if (show != null) {
                    if (show) {
                        controller.keyboardController.impl.show()
                    } else {
                        controller.keyboardController.impl.hide()
                    }
                }
                if (m == false) {
                    ((controller.inputMethodManager as LazyValue<*>).value as InputMethodManager).restartInput(controller.view)
                }
            }
            2 -> {
                // There may be no session, in which case nothing is torn down.
                val session = (Oooo0 as PairingClient.Connection).session
                session?.teardown()
            }
            3 -> {
                val store = FavoritesHelper.store
                val list = Oooo0 as ArrayList<*>
                // The store receives the list before the event carrying that same list is
                // dispatched.
                store.updateState(null, list)
                val event = FavoritesHelper.FavoritesEvent(list, FavoritesHelper.Category.Favorite, false)
                FavoritesHelper.dispatch(event)
            }
            4 -> {
                val fragment = Oooo0 as SettingsFragment
                // The UI is refreshed only while the fragment is still attached, because this can
                // run after the fragment was removed.
                if (fragment.isAdded) {
                    fragment.updateUiState()
                }
            }
            5 -> {
                val source = Oooo0 as OooOO0O_2
                source.OooOO0o()
            }
            6 -> {
                val notificationsServer = Oooo0 as W2
                W2.a(notificationsServer)
            }
            7 -> {
                val notificationsServer = Oooo0 as ib
                ib.e(notificationsServer)
            }
            8 -> {
                val notificationsServer = Oooo0 as n1
                n1.b(notificationsServer)
            }
            9 -> {
                val notificationsServer = Oooo0 as t2
                t2.b(notificationsServer)
            }
            10 -> {
                val notificationsServer = Oooo0 as r6
                v9.a(notificationsServer)
            }
            else -> {
                val clazz = Oooo0 as j
                j.b(clazz)
            }
        }
    }

    /**
     * Builds a tag 3 runnable for a list of favorites.
     */
    constructor(list: ArrayList<*>) : this(3, list) {
        FavoritesHelper.Category.Favorite
    }
}
