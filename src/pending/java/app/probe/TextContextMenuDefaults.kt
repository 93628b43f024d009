package app.probe

import app.cast.compose.LabelStyle

/**
 * Contains default values used for the context menu.
 */
internal object TextContextMenuDefaults {

    /**
     * Called with a Context to get the ResolveInfo list that the populator uses.
     */
    @JvmField
    val defaultIcon: LabelStyle = LabelStyle(3)

    @JvmField
    val defaultLayout: DefaultLayout = DefaultLayout()
}
