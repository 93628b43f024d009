/*
 * Shows short toasts on the application context, dropping any request made within two seconds of
 * the last shown toast.
 */
package app.ui4

import android.widget.Toast
import com.dalvevan.lg.remote.app.LGApplication

object ToastUtils {
  /**
   * Must be assigned before the first showToast call.
   */
  lateinit var appContext: LGApplication
  var lastToastTime = 0L

  fun showToast(message: String?) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - lastToastTime < 2000) {
      return
    }
    lastToastTime = System.currentTimeMillis()
    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
  }
}
