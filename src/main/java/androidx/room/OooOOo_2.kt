package androidx.room

import java.util.ArrayDeque
import java.util.concurrent.Executor

// Runs submitted tasks one after another on the wrapped executor.
class OooOOo_2(executor: Executor) : Executor {
    /**
     * This is the executor that actually runs the tasks, one at a time.
     */
    @JvmField
    val Oooo00o: Executor = executor
    @JvmField
    val Oooo0 = ArrayDeque<Runnable>()
    /**
     * This holds the task currently running. Null means idle, and the next execute starts work
     * immediately.
     */
    @JvmField
    var Oooo0O0: Runnable? = null
    @JvmField
    val Oooo0OO = Any()

    // Takes the next queued task, marks it active and hands it to the executor.
    fun OooO00o() {
        // Queue and active-task state change only under Oooo0OO, so execute and completion cannot
        // both start a task.
        synchronized(Oooo0OO) {
            val next = Oooo0.poll()
            // If the queue is empty, this stores null, which marks the executor idle.
            Oooo0O0 = next
            if (next != null) {
                Oooo00o.execute(next)
            }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(Oooo0OO) {
            // Tag 0 wraps the command so that it calls OooO00o when it finishes, which chains the
            // next task.
            // Un-merged from the minifier-merged androidx.room.OooOOo0_2 (case 0).
            Oooo0.offer(Runnable {
                try {
                    command.run()
                } finally {
                    OooO00o()
                }
            })
            // A new task starts only when none is active. Otherwise it waits in the queue for the
            // current one to finish.
            if (Oooo0O0 == null) {
                OooO00o()
            }
        }
    }
}
