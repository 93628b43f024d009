package app.tester

import androidx.fragment.app.OooOOo0_2

/**
 * Visible by default; visibleWhen and action both run with OooOOo0_2 as receiver.
 */
data class TesterToolItem(
    val title: String,
    val hint: String? = null,
    val visibleWhen: OooOOo0_2.() -> Boolean = { true },
    val inlineView: Any? = null,
    val action: OooOOo0_2.() -> Unit
)
