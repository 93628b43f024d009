package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [check] holds; fails after 15 s, naming [what]. */
fun until(what: String, check: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!check()) {
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
