package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** The latest lifecycle event, as a Compose state. */
typealias LifecycleEventState = MutableState<Lifecycle.Event>

/** Observes [lifecycle] while in composition and hands every event to [onEvent]. */
@Composable
fun LifecycleEventEffect(lifecycle: Lifecycle, onEvent: (Lifecycle.Event) -> Unit) {
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event -> onEvent(event) }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
