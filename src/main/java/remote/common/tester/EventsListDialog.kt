/*
 * Hosts EventsListPanelFragment in a full-screen tester dialog that the close view dismisses.
 */
package remote.common.tester

import android.os.Bundle
import android.view.View
import remote.common.databinding.DialogEventsBinding
import remote.common.tester.ui.FullScreenInternalTesterDialog

class EventsListDialog : FullScreenInternalTesterDialog<DialogEventsBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is added only on first creation, because on restore the child fragment
        // manager already brings it back and adding again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(
                    binding!!.fragmentEvents.id,
                    EventsListPanelFragment(),
                    "EventsListPanelFragment"
                )
                .commit()
        }

        binding?.tvClose?.setOnClickListener {
            dismiss()
        }

    }

}
