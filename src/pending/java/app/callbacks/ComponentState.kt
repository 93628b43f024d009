package app.callbacks

import app.frame.DrawScope
import app.frame.FrameCommand
import app.frame.StartCommand
import app.functions.DispatchFunction2
import app.remote.lambda.Config
import app.remote.lambda.Dispatcher
import collection.CollectionUtils3

class ComponentState(
    val pipeline: SelectionState,
    val dispatcher: Dispatcher,
    val frame: DrawScope,
    val clipEnabled: Boolean,
    val animated: Boolean,
    val config: Config,
    val callback: AnchorProvider,
    val renderer: Renderer,
    val factory: ComponentFactory,
    val listener: DispatchFunction2,
    val maxItems: Int
) {
    val sync: DefaultsHolder.Defaults = DefaultsHolder.defaults

    /**
     * Passes the commands through the pipeline processor and gives listener only the processed
     * result. An empty list still sends a single StartCommand.
     */
    fun dispatchPoints(outputs: List<FrameCommand>) {
        val processor = pipeline.processor

        // A start command is always placed ahead of the given commands.
        val result = processor.OooO0OO(
            CollectionUtils3.toArrayList(outputs).apply {
                add(0, StartCommand())
            }
        )

        listener.invoke(result)
    }
}
