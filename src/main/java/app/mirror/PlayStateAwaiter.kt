/*
 * Suspends until a media control reports a decisive play state, returning the result chosen by
 * MirrorPlayStateListener.
 */
package app.mirror

open class PlayStateAwaiter(val control: com.connectsdk.service.capability.MediaControl) {
    suspend fun await(): Boolean = kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
        app.mirror.MirrorDeviceLauncher.clearPlayStateSubscription()
        // Any earlier subscription is cleared first, so only one is held at a time.
        app.mirror.MirrorDeviceLauncher.playStateSubscription = control.subscribePlayState(app.mirror.MirrorPlayStateListener(continuation))
        // Cancellation drops the subscription.
        continuation.invokeOnCancellation { app.mirror.MirrorDeviceLauncher.clearPlayStateSubscription() }
    }
}
