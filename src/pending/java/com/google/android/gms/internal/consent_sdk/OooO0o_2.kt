package com.google.android.gms.internal.consent_sdk

import android.os.Looper
import handler.HandlerFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import session.SessionSnapshot
import session.SessionWrapper
import source.DataSource
import source.SessionSource
import state.AppState
import state.Finished
import state.Idle
import state.Loading
import state.Terminal

/** Holds one value whose kind depends on the constructor used: a main-looper handler, an app state flow, or a stored object. */
internal class OooO0o_2 : zzaz, DataSource {

    @JvmField
    var Oooo0O0: Any? = null

    /**
     * Type 3 stores a main-looper handler; any other value stores a state flow starting at Idle.
     */
    constructor(type: Int) {
        Oooo0O0 = when (type) {
            3 -> HandlerFactory.create(Looper.getMainLooper())
            else -> MutableStateFlow<AppState>(Idle)
        }
    }

    /**
     * Leaves the value null until a(value) sets it.
     */
    constructor()

    fun OooO00o(): AppState {
        val value = (Oooo0O0 as MutableStateFlow<*>).value
        return value as AppState
    }

    /**
     * update can rerun this lambda on contention, so keep it free of side effects; Finished is
     * never replaced.
     */
    fun OooO0O0(newState: AppState) {
        (Oooo0O0 as MutableStateFlow<AppState>).update { state ->
            when (state) {
                is Terminal, Idle -> newState
                // A loading state is only replaced by a state of higher priority.
                is Loading -> if (newState.priority <= state.priority) state else newState
                is Finished -> state
            }
        }
    }

    override fun get(): Any {
        return SessionWrapper(((Oooo0O0 as SessionSource).get() as SessionSnapshot))
    }

    fun OooO0OO(): zzbe {
        return (Oooo0O0 as zztf).OooO0O0() as zzbe
    }

    /**
     * Shares the lock with the setter; throws IllegalStateException with message while nothing is
     * stored.
     */
    fun a(message: String): Any {
        return synchronized(this) {
            Oooo0O0 ?: throw IllegalStateException(message)
        }
    }

    fun a(value: Any) {
        synchronized(this) { Oooo0O0 = value }
    }
}
