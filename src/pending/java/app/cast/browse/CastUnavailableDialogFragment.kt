/*
 * Shows a non-cancelable dialog with a given message, hosted in a Compose view whose content is
 * DispatchLambda with index 0. show adds the fragment by tag after checking that the host can
 * still commit, and the message travels in the arguments bundle under the key that DispatchLambda
 * reads back.
 */
package app.cast.browse

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.platform.ViewCompositionStrategy

class CastUnavailableDialogFragment : DialogFragment() {

    companion object {
        fun show(host: FragmentActivity, text: String) {
            val fm = host.supportFragmentManager
            // Returning here avoids a commit after the state is saved, which would throw
            // IllegalStateException; in these cases the dialog is simply not shown.
            if (host.isFinishing || host.isDestroyed || fm.isStateSaved) return
            // A dialog already present under this tag blocks a second one.
            if (fm.findFragmentByTag(TAG) != null) return
            val fragment = CastUnavailableDialogFragment().apply {
                arguments = bundleOf(ARG_MESSAGE to text)
                isCancelable = false
                showsDialog = true
            }
            fm.beginTransaction()
                .setReorderingAllowed(true)
                .add(fragment, TAG)
                .commit()
        }

        private const val TAG = "cast_unavailable"

        private const val ARG_MESSAGE = "message"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(
                androidx.compose.runtime.internal.ComposableLambda(-50746306, DispatchLambda(0, this@CastUnavailableDialogFragment), true)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart has shown the dialog, giving the window a transparent
        // background, full width and a height that wraps the content.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
        }
    }
}
