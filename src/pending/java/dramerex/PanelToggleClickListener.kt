/*
 * Any click on the attached view toggles the panel, always passing true.
 */
package dramerex

import android.view.View

class PanelToggleClickListener(private val panel :TogglePanel) : View.OnClickListener {
    override fun onClick(view: View?) {
        panel.toggle(true)
    }
}
