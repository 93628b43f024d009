/*
 * Holds samples, a creation timestamp, and a countdown starting at capacity.
 */
package app.media2

import java.util.ArrayList

/**
 * 定长采样
 *
 * @property count 还可采样几次
 *
 */
class SampleWindow(val capacity: Int) {
    val samples = ArrayList<Double>()
    var timestamp = System.currentTimeMillis()
    var count = capacity
}
