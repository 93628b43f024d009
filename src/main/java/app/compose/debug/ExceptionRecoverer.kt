package app.compose.debug

/** Called with a throwable raised for the given receiver. */
fun interface ExceptionRecoverer {
    /**
     * cause may be null, so implementations must accept a missing throwable.
     */
    fun recover(receiver: Any, cause: Throwable?): Boolean
}
