/*
 * Pairs a bullet string resource with the illustration drawable shown beneath it.
 */
package app.ui.components

data class GuideAccordionContentBlock(val bulletResId: Int, val illustrationResId: Int)
