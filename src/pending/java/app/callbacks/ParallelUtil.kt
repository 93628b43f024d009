package app.callbacks

import android.os.Build
import androidx.compose.runtime.Composer
import app.display.Direction
import app.display.ScreenDensity
import app.fonts.FontSource
import app.locals.DisplayLocals
import app.state.StaticLocal
import app.text.SpanAttributes
import app.text.StyledText
import app.text.TextParams
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object ParallelUtil {

    /**
     * Composition local that supplies the Executor; a null value turns parallel work off.
     */
    val executorKey = StaticLocal(ParallelKeyFactory(0))
    /**
     * Filled on the first check. Null means the processor count has not been read yet.
     */
    var multiCoreCache: Boolean? = null

    fun runOnExecutor(
        jsInterface: StyledText,
        view: TextParams,
        typeTextMap: FontSource.Resolver,
        drawOps: List<StyledText.Span<SpanAttributes>>,
        composer: Composer,
        changed: Int
    ) {
        // Both paths open a group and end it, so group structure stays balanced whichever way is
        // taken.
        val executor = composer.consume(executorKey) as Executor?
        if (executor == null || !canUseParallelism(jsInterface.text.length)) {
            composer.startReplaceGroup(-517807721)
            composer.endReplaceGroup()
            return
        }
        composer.startReplaceGroup(-518708178)
        val layoutDirection = composer.consume(DisplayLocals.layoutDirectionLocal) as Direction
        val screenDensity = composer.consume(DisplayLocals.densityLocal) as ScreenDensity
        // A rejected runnable is dropped and the group is still ended below.
        try {
            // Any changed input rebuilds the remembered runnable
            val invalid = ((((changed and 0x70) xor 0x30) > 32 && composer.changed(view)) || (changed and 0x30) == 32) or
                    composer.changed(layoutDirection.ordinal) or
                    composer.changedInstance(drawOps) or
                    ((((changed and 0x0e) xor 6) > 4 && composer.changed(jsInterface)) || (changed and 0x06) == 4) or
                    composer.changed(screenDensity) or
                    composer.changedInstance(typeTextMap)
            var command = composer.rememberedValue()
            // The runnable is rebuilt when an input changed or nothing is remembered yet. It is
            // executed on every call either way.
            if (invalid || command == Composer.Empty) {
                val result = ComposableHolderRunnable(view,
                    layoutDirection, drawOps, jsInterface, screenDensity, typeTextMap
                )
                composer.updateRememberedValue(result)
                command = result
            }
            executor.execute(command as Runnable)
        } catch (_: RejectedExecutionException) {
        }
        composer.endReplaceGroup()
    }

    /**
     * True only on API 28 or later, for text lengths 8 to 999, on devices with at least four
     * processors. For example, 500 characters on 8 cores gives true, and 1000 characters gives
     * false.
     */
    fun canUseParallelism(htmlSize: Int): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && htmlSize >= 8
                && htmlSize < 1000
                && kotlin.run {
            if (multiCoreCache == null) {
                multiCoreCache = Runtime.getRuntime().availableProcessors() >= 4
            }
            multiCoreCache == true
        }
    }
}
