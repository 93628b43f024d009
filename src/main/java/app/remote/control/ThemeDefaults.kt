package app.remote.control

/**
 * Holder of the tab-row layout (ActionSpecRenderer), as the other *SpecHolder objects hold theirs;
 * written from its caller (StyleSection), which the first commit lacks.
 */
object ThemeDefaults {
    val defaultTheme: SpecRenderer = ActionSpecRenderer()
}
