/*
 * Shows a cast-unavailable message in a DialogFragment whose content is a Compose view.
 * CastUnavailableDialogShower creates it with the message in its arguments under "message".
 * onStart then gives the window a transparent background and full width.
 */
package app.cast2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Dialog shown when casting features are unavailable.
 * Shows a supplied message.
 */
internal class CastUnavailableDialog : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed rather than
            // when the view is detached.
            setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { CastUnavailableDialogContent(fragment = this@CastUnavailableDialog) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Transparent background, full width, wrapped height
        dialog?.window?.apply {
            // Runs in onStart because the dialog's window exists by then; the transparent drawable
            // removes the default window background behind the Compose content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    object CastUnavailableDialogShower {
        // Static convenience shower
        @JvmStatic
        fun show(activity: FragmentActivity, message: String) {
            val manager = activity.supportFragmentManager
            // Skips showing while the activity is going away or its state is saved, because
            // committing the show transaction after state is saved throws IllegalStateException.
            if (activity.isFinishing || activity.isDestroyed || manager.isStateSaved) return
            // The shared tag allows at most one such dialog, so a second call while one is
            // attached is dropped along with its message.
            if (manager.findFragmentByTag("cast_unavailable") != null) return
            val dialog = CastUnavailableDialog().apply {
                arguments = bundleOf("message" to message)
            }
            dialog.show(manager, "cast_unavailable")
        }
    }
}
