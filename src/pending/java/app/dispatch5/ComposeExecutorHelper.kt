/*
 * Submits a ComposeSafeRunnable, built from the text, the transformation, the span list, the
 * layout direction and density locals and the font resolver, to the Executor held by
 * executorLocal. This happens only when that local holds an executor and isHighEndDevice accepts
 * the text length. The runnable is remembered on all six inputs, so one instance is reused until
 * any of them changes, but execute is called again on every composition that reaches this code.
 */
package app.dispatch5

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.dispatch6.AnnotatedText
import app.dispatch6.ComposeColor
import app.dispatch6.TextAnnotation
import app.remote.ui.ServiceFactory
import font.FontCatalog
import app.dispatch5.ComposeRuntime
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

@JvmField
val executorLocal =
    staticCompositionLocalOf(ServiceFactory(1))

@Composable
fun storeComposeExecutor(annotatedText: AnnotatedText,
                         transformation: TextAnnotation,
                         densityProvider: FontCatalog.FontResolver,
                         executor: List<AnnotatedText.Span<ComposeColor>>) {
    val updatedExecutor = executorLocal.current as Executor?
    val checkHighEndDevice = updatedExecutor != null &&
            isHighEndDevice(annotatedText.text.length)
    if (checkHighEndDevice) {
        val splittingLogic = ComposeRuntime.layoutDirectionLocal.current
        val splitLineBreakMask = ComposeRuntime.densityLocal.current
        val updatedText = remember(transformation, splittingLogic, executor,
            annotatedText, splitLineBreakMask, densityProvider) {
            ComposeSafeRunnable(transformation, splittingLogic, executor,
                annotatedText, splitLineBreakMask, densityProvider)
        }
        try {
            // A rejected submission is swallowed, so composition carries on without the work.
            updatedExecutor.execute(updatedText)
        } catch (e: RejectedExecutionException) {}
    }
}

@JvmField
var isHighEndCache: Boolean? = null

// Background work only runs on API 28+, for texts of 8 to 999 chars, on devices with at least 4 cores
fun isHighEndDevice(textLength: Int): Boolean {
    if (Build.VERSION.SDK_INT < 28) {
        return false
    }
    if (textLength < 8 || textLength >= 1000) {
        return false
    }
    // This is reached only after the API and length checks pass; the core count is then stored and
    // reused by later calls.
    if (isHighEndCache == null) {
        val isHighEndDevice = Runtime.getRuntime().availableProcessors() >= 4
        isHighEndCache = isHighEndDevice
    }
    return isHighEndCache!!
}
