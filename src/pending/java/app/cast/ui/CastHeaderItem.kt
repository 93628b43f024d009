@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.cast.ui

import androidx.compose.runtime.Composer
import app.lambda.GridItemScope

class CastHeaderItem(
    val headerContent: () -> Unit
) : Function3<GridItemScope, Composer, Int, Unit> {
    override fun invoke(
        p1: GridItemScope,
        p2: Composer,
        p3: Int
    ) {
        // Recomposition is skipped when the incoming flags show nothing changed.
        if (p2.shouldExecute((p3 and 17) != 16, p3 and 1)) {
            MirrorOption(
                headerContent,
                p2,
                0
            )
        } else {
            p2.skipToGroupEnd()
        }
    }
}
