/*
 * Holds one base text style, built once from the theme's surface colour, that ThemeStyles builds
 * every style upon.
 */
package app.style

import spec.StyleSpec
import app.dispatch6.TextAnnotation
import theme.Colors

object DefaultStyle {
    val baseStyle = TextAnnotation.create(
        TextAnnotation.defaultKind,
        0L,
        null,
        null,
        0L,
        0L,
        Colors.surface,
        StyleSpec(StyleSpec.Kind.TEXT, 0),
        15204351
    )
}
