/*
 * Joins both callback interfaces and makes onNameAssigned an optional no-op.
 */
package ads.banner

import ads.response2.FullScreenContentCallback
import ads.response2.NameChangeListener

interface NamedCallback
    : FullScreenContentCallback,
    NameChangeListener {

    override
    fun onNameAssigned(name: String) {}

}
