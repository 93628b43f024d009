/*
 * Suspending contract that maps a BannerSource to an untyped, nullable result.
 */
package app.banner.render

interface BannerResolver {
    suspend fun resolve(
        source: BannerSource,
    ): Any?
}
