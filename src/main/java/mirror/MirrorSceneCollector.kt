/*
 * Collects strings from a flow and shows each one as a short toast on the main dispatcher, using
 * fallbackText whenever an emitted string is empty.
 */
package mirror

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class MirrorSceneCollector(
    private val context: Context,
    private val fallbackText: String,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        withContext(context = Dispatchers.Main) {
            showToast(context = context, text = value, fallbackText = fallbackText)
        }
    }
}
