/*
 * Registers MediaDataSourceLoader's factory as the loader for inputs of type MediaDataSource, the
 * type that type() reports.
 */
package datasource

import android.media.MediaDataSource
import loader.Loader
import media.MediaDataSourceLoader
import service.TypedServiceProvider
import kotlin.reflect.KClass

/**
 * Provides the loader factory for [MediaDataSource] inputs.
 */
class MediaDataSourceServiceProvider : TypedServiceProvider<MediaDataSource> {
    /**
     * A new factory is built on each call.
     */
    override fun factory(): Loader.Factory = MediaDataSourceLoader.Factory()

    override fun type(): KClass<MediaDataSource> = MediaDataSource::class
}
