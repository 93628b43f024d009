/*
 * Watches edits to the URL box. The clear button shows only when the text is non-empty and the box
 * has focus. The keyboard action becomes Go for text longer than five characters and Search
 * otherwise.
 */
package app.cast2

import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import app.ui4.animateFade

class UrlInputWatcher(private val activity: WebBrowseActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.binding.ivClear.animateFade(!s.isNullOrEmpty() && activity.binding.etUrl.isFocused)
        if (s != null) {
            // Null text leaves imeOptions as they were.
            if (s.length > 5) {
                activity.binding.etUrl.imeOptions = EditorInfo.IME_ACTION_GO
            } else {
                activity.binding.etUrl.imeOptions = EditorInfo.IME_ACTION_SEARCH
            }
        }
    }

    override fun afterTextChanged(s: android.text.Editable?) {

    }

}
