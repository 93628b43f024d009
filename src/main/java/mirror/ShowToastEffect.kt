/*
 * Shows text as a short toast, or fallbackText when text is empty.
 */
package mirror

import android.content.Context
import android.widget.Toast

internal fun showToast(context: Context, text: String, fallbackText: String) {
    val msg = text.ifEmpty { fallbackText }
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
