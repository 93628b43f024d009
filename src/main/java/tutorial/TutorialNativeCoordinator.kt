package tutorial

/**
 * Minimal piece of the tutorial's native-ad coordinator (owned by the ads work): while enabled,
 * visible and ready it times how long the ad slot has been on offer; cancel turns it off and
 * resets the promotion slot.
 */
class TutorialNativeCoordinator<T>(
    private val resetPromo: () -> Unit,
    private val isReady: () -> Boolean,
    private val clock: () -> Long,
    private val onFinished: () -> Unit,
) {
    var isEnabled = false
    var isVisible = false
    var readySince = 0L
        private set

    fun tick() {
        if (!isEnabled || !isVisible || !isReady()) {
            readySince = 0L
            return
        }
        if (readySince == 0L) readySince = clock()
    }

    fun cancel() {
        isEnabled = false
        isVisible = false
        readySince = 0L
        resetPromo()
    }

    /** The native-ad page was closed: the tutorial goes on to the main screen. */
    fun finish() {
        cancel()
        onFinished()
    }
}
