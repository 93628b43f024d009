package app.remote.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** The remote pages' paddings (written from its caller, app.remote.ui2.BasicKeysScreenKt). */
object RemotePaddings {
    /** Around the content under the basic keys. */
    val keys = PaddingValues(vertical = 8.dp)
}
