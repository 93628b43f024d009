package app.compose.form

import androidx.compose.ui.focus.FocusManager

fun AppsSceneSuspend(
    state: AppsUiState,
    onKeyboardHidden: FocusManager,
) {
    // Focus is dropped only when the keyboard is hidden; a shown keyboard leaves it
    // as is.
    if (!state.keyboardShown) {
        onKeyboardHidden.clearFocus(false)
    }
}
