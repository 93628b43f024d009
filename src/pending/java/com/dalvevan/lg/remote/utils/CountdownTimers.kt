/*
 * Keeps one 30-second countdown per key and tracks which are running or paused. startTimer cancels
 * any earlier timer for the key and registers a new one without starting it; restartTimer starts
 * it and marks it running. retainOnly cancels every running key that is not listed and records it
 * as paused; resumeAll starts those again.
 */
package com.dalvevan.lg.remote.utils

import timer.TimerKey

object CountdownTimers {

    private val timers = HashMap<TimerKey, CallbackCountDownTimer>()
    private val runningTimers = linkedSetOf<TimerKey>()
    private val pausedTimers = linkedSetOf<TimerKey>()

    fun startTimer(key: TimerKey, onFinish: () -> Unit) {
        timers[key]?.cancel()
        // Only registered here; restartTimer starts it.
        timers[key] = CallbackCountDownTimer(30_000L, onFinish)
    }

    fun cancelTimer(key: TimerKey) {
        runningTimers.remove(key)
        pausedTimers.remove(key)
        timers[key]?.cancel()
    }

    /**
     * The keys passed here count as running afterwards, even if they were never started.
     */
    fun retainOnly(vararg keys: TimerKey) {
        runningTimers.forEach { key ->

            if (key in keys) {
                return@forEach
            }

            timers[key]?.run {
                cancel()
                pausedTimers.add(key)
            }

        }
        runningTimers.clear()
        runningTimers.addAll(keys)
    }

    fun resumeAll() {
        pausedTimers.forEach { key ->
            timers[key]?.run {
                start()
                runningTimers.add(key)
            }
        }

        pausedTimers.clear()
    }

    fun restartTimer(key: TimerKey) {
        timers[key]?.run {
            runningTimers.add(key)
            cancel()
            start()
        }
    }
}
