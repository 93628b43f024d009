/*
 * Holds fixed ButtonBar palettes for the remote panel, each a val of one object, so every caller
 * shares the same instance. Every palette sets the same nine fields, and only colorScheme3 turns
 * isGradient on.
 */
package app.remote.spec

import androidx.compose.ui.graphics.Color

/**
 * Kotlin creates the object, and so builds all ten palettes together, the first time any of its
 * members is accessed.
 */
object ColorSchemes {
    /**
     * Colours are packed 0xAARRGGBB longs: every field here has an FF alpha byte except shadow,
     * whose 80 byte leaves it partly transparent. background repeats colorScheme6's value while
     * the other colours differ.
     */
    val colorScheme9 = ButtonBar(
        background = Color(0xFFFF5722),
        surface = Color(0xFFDE542B),
        surfaceVariant = Color(0xFFE77243),
        surfaceHigh = Color(0xFFE45227),
        surfaceVeryHigh = Color(0xFFF07443),
        onSurfaceVariant = Color(0xFFE45529),
        border = Color(0xFFE56E3F),
        shadow = Color(0x8090321C),
        isGradient = false
    )
    /**
     * Every field except background matches colorScheme8, so a change meant for both palettes has
     * to be made in each.
     */
    val colorScheme1 = ButtonBar(
        background = Color(0xFF1B9452),
        surface = Color(0xFF158847),
        surfaceVariant = Color(0xFF2DB773),
        surfaceHigh = Color(0xFF168E4B),
        surfaceVeryHigh = Color(0xFF2AB06E),
        onSurfaceVariant = Color(0xFF1D9050),
        border = Color(0xFF27AB6A),
        shadow = Color(0x800B6A3B),
        isGradient = false
    )
    /**
     * surface and onSurfaceVariant hold the same value, so elements drawn with those two roles
     * show no colour difference against each other.
     */
    val colorSchemeHighContrast = ButtonBar(
        background = Color(0xFFF73563),
        surface = Color(0xFF97032F),
        surfaceVariant = Color(0xFFC1184A),
        surfaceHigh = Color(0xFF8D042D),
        surfaceVeryHigh = Color(0xFFB81646),
        onSurfaceVariant = Color(0xFF97032F),
        border = Color(0xFFBB1547),
        shadow = Color(0x806A0B27),
        isGradient = false
    )
    val colorScheme5 = ButtonBar(
        background = Color(0xFF3065BF),
        surface = Color(0xFF225CB1),
        surfaceVariant = Color(0xFF4F77DE),
        surfaceHigh = Color(0xFF18569E),
        surfaceVeryHigh = Color(0xFF2C75D3),
        onSurfaceVariant = Color(0xFF1F63B2),
        border = Color(0xFF2D75D3),
        shadow = Color(0x800B336A),
        isGradient = false
    )
    val colorScheme4 = ButtonBar(
        background = Color(0xFF2C9A98),
        surface = Color(0xFF1A8A7B),
        surfaceVariant = Color(0xFF3AAEAE),
        surfaceHigh = Color(0xFF177A79),
        surfaceVeryHigh = Color(0xFF36AAA8),
        onSurfaceVariant = Color(0xFF1A8583),
        border = Color(0xFF33B2AF),
        shadow = Color(0x800D5E65),
        isGradient = false
    )
    val colorScheme8 = ButtonBar(
        background = Color(0xFF34A853),
        surface = Color(0xFF158847),
        surfaceVariant = Color(0xFF2DB773),
        surfaceHigh = Color(0xFF168E4B),
        surfaceVeryHigh = Color(0xFF2AB06E),
        onSurfaceVariant = Color(0xFF1D9050),
        border = Color(0xFF27AB6A),
        shadow = Color(0x800B6A3B),
        isGradient = false
    )
    val colorScheme7 = ButtonBar(
        background = Color(0xFF7B1FA2),
        surface = Color(0xFF6527B6),
        surfaceVariant = Color(0xFF9559F8),
        surfaceHigh = Color(0xFF5F28A9),
        surfaceVeryHigh = Color(0xFF804BDA),
        onSurfaceVariant = Color(0xFF7033C7),
        border = Color(0xFF834AE1),
        shadow = Color(0x80481C8A),
        isGradient = false
    )
    /**
     * Shares only its background with colorScheme9; every other role is set separately.
     */
    val colorScheme6 = ButtonBar(
        background = Color(0xFFFF5722),
        surface = Color(0xFFC32C1B),
        surfaceVariant = Color(0xFFE5614A),
        surfaceHigh = Color(0xFFC4392A),
        surfaceVeryHigh = Color(0xFFE25F48),
        onSurfaceVariant = Color(0xFFC54131),
        border = Color(0xFFDB543E),
        shadow = Color(0x80853115),
        isGradient = false
    )
    /**
     * The shadow alpha byte is 40 rather than the 80 used by the other palettes, so this palette's
     * shadow is drawn more transparent.
     */
    val colorScheme2 = ButtonBar(
        background = Color(0xFF555555),
        surface = Color(0xFF1F191C),
        surfaceVariant = Color(0xFF372F33),
        surfaceHigh = Color(0xFF1C1719),
        surfaceVeryHigh = Color(0xFF292326),
        onSurfaceVariant = Color(0xFF1D191B),
        border = Color(0xFF282225),
        shadow = Color(0x400E0E0E),
        isGradient = false
    )
    /**
     * The only palette with isGradient set to true; surfaceHigh and surfaceVeryHigh hold the same
     * colour, so those two levels look alike here.
     */
    val colorScheme3 = ButtonBar(
        background = Color(0xFFB92A60),
        surface = Color(0xFF3C3037),
        surfaceVariant = Color(0xFF473942),
        surfaceHigh = Color(0xFF2E262A),
        surfaceVeryHigh = Color(0xFF2E262A),
        onSurfaceVariant = Color(0xFFB9365C),
        border = Color(0xFF6960C2),
        shadow = Color(0x80315FD0),
        isGradient = true
    )
}
