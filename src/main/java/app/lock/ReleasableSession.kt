package app.lock

/**
 * Session-like object that can be opened and released.
 */
interface ReleasableSession {
    /**
     * Opens the session, suspending until it is available.
     */
    suspend fun open()

    /**
     * Releases the session.
     */
    fun release()
}
