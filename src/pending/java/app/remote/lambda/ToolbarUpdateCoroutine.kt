package app.remote.lambda

/** Suspending context-menu action run on [manager]. */
class ToolbarUpdateCoroutine(val manager: SelectionManager) : suspend () -> Unit {

    override suspend fun invoke() {
        // Passes the manager's own current toolbar state back to it.
        manager.updateToolbar(manager.toolbarState)
    }
}
