/*
 * Hides the keyboard through the scene controller when the state says it is not shown; it never
 * shows it.
 */
package app.apps.ui

import app.events3.FocusDirectionHolder.SceneController

class AppsSceneEffect(
    private val state: AppsUiState,
    private val sceneController: SceneController,
) : SuspendLambda(2) {
    override suspend fun run() {
        if (!state.keyboardShown) {
            sceneController.setKeyboardShown(false)
        }
    }
}
