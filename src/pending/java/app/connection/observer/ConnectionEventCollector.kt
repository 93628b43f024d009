package app.connection.observer

import app.media.seek.CallbackInvoker
import kotlinx.coroutines.flow.FlowCollector

class ConnectionEventCollector<T>(
    val callback: CallbackInvoker
) : FlowCollector<T> {

    override suspend fun emit(
        value: T,
    ) {
        // The emitted value is ignored; every emission just triggers the callback.
        callback.invoke()
    }
}
