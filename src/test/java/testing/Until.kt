package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until [check] holds; fails after 15 s, naming [what]. */
fun until(what: String, check: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!check()) {
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** [until], with the clock moved a frame on at each round that [check] fails, so that a held frame's barrier lifts. */
fun untilNextFrames(what: String, check: () -> Boolean) = until(what) {
    check().also { if (!it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)) }
}
