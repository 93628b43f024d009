package app.compat

import app.cache.room.AppCacheDao
import app.clipboard.ClipEntries
import app.dispatch5.SelectionAdjustment
import app.dispatch6.TextRange
import app.snapping.FlagSupplier

/**
 * Copies the selected text to the clipboard, when there is one, and, when [cut] is true, collapses the selection
 * to a caret. A collapsed (empty) selection is a no-op.
 */
suspend fun CopySelectionJob(manager: SelectionManager, cut: Boolean) {
    // Neither the clipboard nor the value changes here.
    if (TextRange.isCollapsed(manager.getValue().selection)) return

    manager.clipboard?.setClipEntry(ClipEntries.toClipEntry(AppCacheDao.selectedText(manager.getValue())))

    if (!cut) return

    // Collapse the selection to a caret.
    val collapsedOffset = TextRange.getMax(manager.getValue().selection)
    // The caret goes to the larger end, so a backward selection also collapses at its far edge.
    val collapsed = SelectionManager.createTextFieldValue(
        manager.getValue().annotatedString,
        FlagSupplier.packRange(collapsedOffset, collapsedOffset)
    )
    manager.onValueChange(collapsed)
    // Set after onValueChange so it matches the value just applied.
    manager.previousSelection = TextRange(collapsed.selection)
    manager.setHandleState(SelectionAdjustment.None)
}
