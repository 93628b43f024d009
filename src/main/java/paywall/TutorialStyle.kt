package paywall

/** How the pro tutorial offers the paywall; trackingName is the "state" its events report. */
enum class TutorialStyle(val trackingName: String) {
    NONE("none"),
    INFO_BANNER("info_banner"),
    PROMPT_SHEET("prompt_sheet"),
}
