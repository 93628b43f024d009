package app.ui.splash

/** The main screen's pages, with the stable ids the pager keys its fragments by. */
enum class MainTab(val id: Long) {
    REMOTE_CONTROL(1L),
    CHANNELS(2L),
    CAST(3L),
    SETTINGS(4L),
}
