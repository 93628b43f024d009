package app.snapshot

import android.view.View
import kotlin.jvm.internal.Intrinsics

internal class SubscribeClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // The subscribe property is never initialized, so every click fails here.
        Intrinsics.throwUninitializedPropertyAccessException("subscribe")
        throw NullPointerException()
    }
}
