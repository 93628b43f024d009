package brand.profile

/** The TV makers and platforms that BrandProfileRegistry holds one profile each for. */
enum class Brand { LG, AMAZON, ROKU, SAMSUNG, SONY, GOOGLE_TV, VIZIO, HISENSE, APPLE, CHROMECAST, DLNA }
