package app.remote.lambda

/** Suspending context-menu action run on [manager]. */
class ToolbarDismissCoroutine(val manager: SelectionManager) : suspend () -> Unit {

    override suspend fun invoke() {
        // Dismisses the toolbar; nothing else is changed here.
        manager.dismissToolbar()
    }
}
