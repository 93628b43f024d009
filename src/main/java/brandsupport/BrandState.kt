package brandsupport

/**
 * Whether the connected TV's brand can take a cast (missing from the first commit; written from its
 * caller, app.cast2.CastAvailabilityChecker): supported, or not with the message to show.
 */
sealed class BrandState {
    object Supported : BrandState()

    data class Unsupported(val message: String, val showDialog: Boolean) : BrandState()
}
