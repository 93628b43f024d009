package app.tester

import androidx.fragment.app.FragmentActivity

/**
 * Visible by default; visibleWhen and action both run with FragmentActivity as receiver.
 */
data class TesterToolItem(
    val title: String,
    val hint: String? = null,
    val visibleWhen: FragmentActivity.() -> Boolean = { true },
    val inlineView: Any? = null,
    val action: FragmentActivity.() -> Unit
)
