package brand.profile

/** The protocol that casts phone media to a brand's TV (BrandProfile.castType). */
enum class CastType { SSDP_MEDIA_PLAYER, GOOGLE_CAST, FIRE_RECEIVER, ROKU_RECEIVER, UNSUPPORTED }
