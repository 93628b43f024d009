package com.dalvevan.lg.remote.presentation.shell

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cast3.UniversalDeviceManager
import app.device.DeviceStatus
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.infra.util.PremiumGate

/**
 * The page of a main-screen tab whose own fragment is not in the build yet: the tab's title and,
 * with no TV connected, the prompt to connect one (a tap opens the device picker), or the connected
 * TV's name.
 */
class TabPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = requireArguments().getString(ARG_TITLE).orEmpty()
        val connected = UniversalDeviceManager.getDevicesByStatus(DeviceStatus.CONNECTED).firstOrNull()
        return TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            setTextColor(0xFFFFFFFF.toInt())
            text = title + "\n\n" + (connected?.name ?: getString(R.string.please_connect_your_lg))
            // With no TV connected, a tap opens the device picker, as the tabs' connect title does.
            setOnClickListener { PremiumGate.checkPremium(requireActivity(), true) }
        }
    }

    companion object {
        const val ARG_TITLE = "title"
    }
}
