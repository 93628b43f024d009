package remote.common.tester.ui

/** Missing from the first commit; written from its caller (TabAdapter): a list row, a header or a key/value entry. */
sealed class DebugField {
    object Header : DebugField()
    object Entry : DebugField()
}
