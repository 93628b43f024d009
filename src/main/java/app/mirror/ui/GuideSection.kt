package app.mirror.ui

/** The Tizen no-remote guide's accordion sections (written from its callers): where the TV's own buttons sit. */
enum class GuideSection { Back, CenterFront, SideFront }
