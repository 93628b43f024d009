package app.connection.observer

import kotlinx.coroutines.flow.FlowCollector

class ConnectionEventCollector<T>(
    // The first commit types this as the merged app.media.seek.CallbackInvoker (ad-SDK cases); un-merged to its call.
    val callback: () -> Any?
) : FlowCollector<T> {

    override suspend fun emit(
        value: T,
    ) {
        // The emitted value is ignored; every emission just triggers the callback.
        callback.invoke()
    }
}
