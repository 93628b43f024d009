package preview

import android.view.View

/** The preview view injected over a screen while it casts; the mini player removes it on dismiss. */
object CastPreview {
    var view: View? = null
}
