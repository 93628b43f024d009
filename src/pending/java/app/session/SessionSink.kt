/*
 * A single-method sink for session data, so a lambda can implement it.
 */
package app.session

fun interface SessionSink {
  fun publish(sessionData: SessionData)
}
