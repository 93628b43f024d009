package app.lock

/**
 * Neither acquire nor tryLock takes an owner, but unlock does, to name the holder.
 */
interface SharedLock {
    /**
     * Acquires the lock, suspending until it is available.
     */
    suspend fun acquire()

    /**
     * Releases the lock held by [owner].
     *
     * @param owner Identity of the holder releasing the lock.
     */
    fun unlock(owner: Any)

    /**
     * Tries to take the lock without suspending.
     *
     * @return `true` if the lock was taken.
     */
    fun tryLock(): Boolean
}
