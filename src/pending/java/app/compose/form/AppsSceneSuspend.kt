package app.compose.form

import app.controller.AppsController

fun AppsSceneSuspend(
    state: AppsUiState,
    onKeyboardHidden: AppsController,
) {
    // The controller is deactivated only when the keyboard is hidden; a shown keyboard leaves it
    // as is.
    if (!state.keyboardShown) {
        onKeyboardHidden.setActive(false)
    }
}
