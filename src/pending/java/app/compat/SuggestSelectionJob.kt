package app.compat

import app.dispatch5.OffsetMapping
import app.dispatch6.TextRange
import app.snapping.FlagSupplier

/**
 * Asks [finder] for a suggested selection in [text] around [position]. A null result keeps the current selection.
 * The suggestion is applied only when it differs from [previousRange] and the manager still shows the same text
 * with the same offset mapping.
 */
suspend fun SuggestSelectionJob(
    finder: LaunchRequest,
    text: String,
    position: Long,
    previousRange: TextRange?,
    manager: SelectionManager,
    offsetMapping: OffsetMapping
) {
    // findSelection suspends, so the text and mapping checks below run after it returns.
    val span = finder.findSelection(text, position) ?: return
    val packed = span.packedValue
    // packedValue holds start in the high 32 bits and end in the low 32; e.g. 0x0000000500000009
    // gives start 5 and end 9.
    val start = (packed shr 32).toInt()
    offsetMapping.mapOffset(start)
    val end = (packed and 0xffffffffL).toInt()
    offsetMapping.mapOffset(end)
    val range = FlagSupplier.packRange(start, end)
    if (TextRange.rangeEquals(range, previousRange)) return // unchanged
    val state = manager.getValue()
    // Only apply while the editor still shows the requested text.
    if (state.annotatedString.text != text) return
    // Drop the result if the offset mapping has been replaced meanwhile.
    if (offsetMapping !== manager.offsetMapping) return
    // The current annotatedString is reused, so only the selection changes.
    manager.onValueChange(SelectionManager.createTextFieldValue(manager.getValue().annotatedString, range))
    manager.previousSelection = TextRange(range)
}
