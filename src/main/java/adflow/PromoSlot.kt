package adflow

/** The native-ad promotion slots: the player types of ads.init.PlayerType. */
typealias PromoSlot = ads.init.PlayerType
