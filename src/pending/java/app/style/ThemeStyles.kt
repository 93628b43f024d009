/*
 * Defines one read-only style per UI role by passing DefaultStyle.baseStyle and that role's five
 * StyleValues fields to TextAnnotation.create, always in the order size, weight, family, colour,
 * spacing. Every call ends with the same two nulls and the same trailing number, so the roles
 * differ only through StyleValues. As properties of a Kotlin object, all the styles are built
 * together, in declaration order, on the first access to ThemeStyles. That first access also
 * initializes DefaultStyle and StyleValues if they have not been initialized yet. After that, each
 * property returns the same instance on every read.
 */
package app.style

import app.dispatch6.TextAnnotation

// Text styles built on DefaultStyle.baseStyle, each with its own values from StyleValues.
object ThemeStyles {
    /**
     * This call passes a base style as its first argument, where DefaultStyle passes a kind, so it
     * uses a different argument list of create. Arguments are positional, so the five StyleValues
     * fields must keep their order. If two of those fields share a type, swapping them would still
     * compile and silently mix their values.
     */
    val titleStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.titleSize, StyleValues.titleWeight, StyleValues.titleFamily, StyleValues.titleColor, StyleValues.titleSpacing, null, null, 16645977)

    /**
     * Adding a role takes one StyleValues field of each of the five kinds plus one line here. Any
     * missing field is an unresolved reference and fails at compile time.
     */
    val subtitleStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.subtitleSize, StyleValues.subtitleWeight, StyleValues.subtitleFamily, StyleValues.subtitleColor, StyleValues.subtitleSpacing, null, null, 16645977)

    val bodyStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.bodySize, StyleValues.bodyWeight, StyleValues.bodyFamily, StyleValues.bodyColor, StyleValues.bodySpacing, null, null, 16645977)

    val captionStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.captionSize, StyleValues.captionWeight, StyleValues.captionFamily, StyleValues.captionColor, StyleValues.captionSpacing, null, null, 16645977)

    val labelStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.labelSize, StyleValues.labelWeight, StyleValues.labelFamily, StyleValues.labelColor, StyleValues.labelSpacing, null, null, 16645977)

    val buttonStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.buttonSize, StyleValues.buttonWeight, StyleValues.buttonFamily, StyleValues.buttonColor, StyleValues.buttonSpacing, null, null, 16645977)

    val linkStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.linkSize, StyleValues.linkWeight, StyleValues.linkFamily, StyleValues.linkColor, StyleValues.linkSpacing, null, null, 16645977)

    /**
     * If reading any StyleValues field here throws during initialization, the whole ThemeStyles
     * object fails to initialize on the JVM. After that, reads of every style fail, not just this
     * one.
     */
    val errorStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.errorSize, StyleValues.errorWeight, StyleValues.errorFamily, StyleValues.errorColor, StyleValues.errorSpacing, null, null, 16645977)

    val warningStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.warningSize, StyleValues.warningWeight, StyleValues.warningFamily, StyleValues.warningColor, StyleValues.warningSpacing, null, null, 16645977)

    val successStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.successSize, StyleValues.successWeight, StyleValues.successFamily, StyleValues.successColor, StyleValues.successSpacing, null, null, 16645977)

    val infoStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.infoSize, StyleValues.infoWeight, StyleValues.infoFamily, StyleValues.infoColor, StyleValues.infoSpacing, null, null, 16645977)

    val headerStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.headerSize, StyleValues.headerWeight, StyleValues.headerFamily, StyleValues.headerColor, StyleValues.headerSpacing, null, null, 16645977)

    val footerStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.footerSize, StyleValues.footerWeight, StyleValues.footerFamily, StyleValues.footerColor, StyleValues.footerSpacing, null, null, 16645977)

    /**
     * Declaration order would matter only between properties that read each other. None do here,
     * because each one reads only DefaultStyle and StyleValues.
     */
    val menuStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.menuSize, StyleValues.menuWeight, StyleValues.menuFamily, StyleValues.menuColor, StyleValues.menuSpacing, null, null, 16645977)

    val menuItemStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.menuItemSize, StyleValues.menuItemWeight, StyleValues.menuItemFamily, StyleValues.menuItemColor, StyleValues.menuItemSpacing, null, null, 16645977)

    /**
     * The selected and disabled states are separate fixed styles built straight from baseStyle.
     * Nothing here derives them from menuItemStyle or any other role, so changing another role's
     * values does not change them.
     */
    val selectedStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.selectedSize, StyleValues.selectedWeight, StyleValues.selectedFamily, StyleValues.selectedColor, StyleValues.selectedSpacing, null, null, 16645977)

    val disabledStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.disabledSize, StyleValues.disabledWeight, StyleValues.disabledFamily, StyleValues.disabledColor, StyleValues.disabledSpacing, null, null, 16645977)

    val hintStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.hintSize, StyleValues.hintWeight, StyleValues.hintFamily, StyleValues.hintColor, StyleValues.hintSpacing, null, null, 16645977)

    val placeholderStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.placeholderSize, StyleValues.placeholderWeight, StyleValues.placeholderFamily, StyleValues.placeholderColor, StyleValues.placeholderSpacing, null, null, 16645977)

    val codeStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.codeSize, StyleValues.codeWeight, StyleValues.codeFamily, StyleValues.codeColor, StyleValues.codeSpacing, null, null, 16645977)

    val quoteStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.quoteSize, StyleValues.quoteWeight, StyleValues.quoteFamily, StyleValues.quoteColor, StyleValues.quoteSpacing, null, null, 16645977)

    val emphasisStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.emphasisSize, StyleValues.emphasisWeight, StyleValues.emphasisFamily, StyleValues.emphasisColor, StyleValues.emphasisSpacing, null, null, 16645977)

    val strongStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.strongSize, StyleValues.strongWeight, StyleValues.strongFamily, StyleValues.strongColor, StyleValues.strongSpacing, null, null, 16645977)

    val tooltipStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.tooltipSize, StyleValues.tooltipWeight, StyleValues.tooltipFamily, StyleValues.tooltipColor, StyleValues.tooltipSpacing, null, null, 16645977)

    val dialogStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.dialogSize, StyleValues.dialogWeight, StyleValues.dialogFamily, StyleValues.dialogColor, StyleValues.dialogSpacing, null, null, 16645977)

    val toastStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.toastSize, StyleValues.toastWeight, StyleValues.toastFamily, StyleValues.toastColor, StyleValues.toastSpacing, null, null, 16645977)

    val badgeStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.badgeSize, StyleValues.badgeWeight, StyleValues.badgeFamily, StyleValues.badgeColor, StyleValues.badgeSpacing, null, null, 16645977)

    val tableStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.tableSize, StyleValues.tableWeight, StyleValues.tableFamily, StyleValues.tableColor, StyleValues.tableSpacing, null, null, 16645977)

    /**
     * Both table styles below are built from baseStyle rather than from tableStyle. A change to
     * tableStyle's values therefore does not carry over to table headers or cells.
     */
    val tableHeaderStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.tableHeaderSize, StyleValues.tableHeaderWeight, StyleValues.tableHeaderFamily, StyleValues.tableHeaderColor, StyleValues.tableHeaderSpacing, null, null, 16645977)

    /**
     * This last role follows the same argument pattern as all the others, so a role can be removed
     * by deleting its line here, with no further change to this object.
     */
    val tableCellStyle = TextAnnotation.create(DefaultStyle.baseStyle, StyleValues.tableCellSize, StyleValues.tableCellWeight, StyleValues.tableCellFamily, StyleValues.tableCellColor, StyleValues.tableCellSpacing, null, null, 16645977)
}
