package app.remote.lambda

/** Suspending context-menu action run on [propertyModifier]. */
class ToolbarShowCoroutine(val propertyModifier: SelectionManager) : suspend () -> Unit {

    override suspend fun invoke() {
        // Shows the toolbar; all the work happens in the manager.
        propertyModifier.showToolbar()
    }
}
