/*
 * Any click on the view makes the owner active; this listener never deactivates it.
 */
package dramerex

import android.view.View

internal class ToggleClickListener(private val owner: ToggleOwner) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.setActive(true)
    }
}
