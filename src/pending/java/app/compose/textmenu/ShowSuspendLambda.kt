/*
 * Runs a show request for the node as a suspend function: it calls onShowStart, resolves the node
 * through the BannerResolver, then calls onHide whether resolving succeeded or failed.
 */
package app.compose.textmenu

import app.banner.render.BannerResolver
import concurrency.TaskScope

class ShowSuspendLambda(
    private val node: TextContextMenuToolbarHandlerNode,
    private val menuInvoker: BannerResolver,
) : suspend (TaskScope) -> Unit {
    @Suppress("LocalVariableName")
    override suspend fun invoke(scope: TaskScope) {
        var throwable: Throwable? = null
        try {
            node.onShowStart?.invoke()
            menuInvoker.resolve(node)
        } catch (err: Throwable) {
            throwable = err
        } finally {
            // onHide is read only here, after resolving, and any caught failure is rethrown after
            // it runs.
            val _onHide = node.onHide
            when {
                throwable == null ->
                    _onHide?.invoke()

                else -> {
                    _onHide?.invoke()
                    throw throwable
                }
            }
        }
    }
}
