package chain

/**
 * The site whose extractor found a page's videos, handed with them to the result listener
 * (app.callback3.ResultListener). Missing from the first commit; written from its callers, which
 * name Vimeo (the Vimeo extractor) and YouTube (YoutubeUrlHandler's site).
 */
enum class NextHandler {
    Youtube,
    Vimeo,
}
