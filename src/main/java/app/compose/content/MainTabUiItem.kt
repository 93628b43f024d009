/*
 * Holds one tab's selected and unselected icon resources and label text.
 */
package app.compose.content

data class MainTabUiItem(
    val selectedIconRes: Int,
    val unselectedIconRes: Int,
    val text: String
)
