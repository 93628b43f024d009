/*
 * Shows a short toast of the message, or of the fallback if the message is empty.
 */
package app.mirror2

import android.content.Context
import android.widget.Toast

fun showMirrorToast(context: Context, message: String, fallback: String) {
    val text = message.ifEmpty { fallback }
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
