/*
 * Registers fetching for MediaDataSource inputs: type() names the accepted class, and factory()
 * returns a new MediaDataSourceFetcher.Factory on each call.
 */
package media.datasource

import android.media.MediaDataSource
import kotlin.reflect.KClass
import media.component.FetcherProvider
import media.fetch.Fetcher
import media.video.MediaDataSourceFetcher

class MediaDataSourceFactory : FetcherProvider<MediaDataSource> {
    override fun factory(): Fetcher.Factory {
        return MediaDataSourceFetcher.Factory()
    }

    override fun type(): KClass<MediaDataSource> {
        return MediaDataSource::class
    }
}
