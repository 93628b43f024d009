/*
 * Pairs a bullet resource ID with an illustration resource ID.
 */
package app.keypad

data class GuideAccordionContentBlock(
    val bulletResId: Int,
    val illustrationResId: Int
)
