package remote.common.tester.ui

/** Missing from the first commit; written from its caller (TabItemAdapter): a list row, a section title or a key/value entry. */
sealed class TabItem {
    object Section : TabItem()
    object Entry : TabItem()
}
