/*
 * Fragment base whose tab enter and exit hooks run from resume and pause, but only while the
 * tabActive flag is set.
 */
package remote.common.ui

import androidx.viewbinding.ViewBinding
import app.ui4.Logger2

abstract class TabBindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    var tabActive = false

    open fun onTabEnter() {

    }

    open fun onTabExit() {

    }

    override fun onPause() {
        super.onPause()
        if (tabActive) {
            // Clearing the flag first means onTabExit runs once until something sets tabActive
            // again.
            tabActive = false
            Logger2.log("TabFragment", "onExit this=${this::class.java}")
            onTabExit()
        }
    }

    override fun onResume() {
        super.onResume()
        if (tabActive) {
            tabActive = false
            Logger2.log("TabFragment", "onEnter this=${this::class.java}")
            onTabEnter()
        }
    }
}
