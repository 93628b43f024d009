package app.cast.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

// The mirror tile of the Cast grid (compiled-form Compose lambda, rewritten as @Composable source).
class CastHeaderItem(
    val headerContent: () -> Unit
) {
    @Composable
    operator fun invoke(
        p1: LazyGridItemScope,
    ) {
        // Recomposition is skipped when the incoming flags show nothing changed.
        MirrorOption(
            headerContent,
        )
    }
}
