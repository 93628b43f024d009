package app.media3

import app.config.BaseConfig

/**
 * Shared configuration holder.
 */
object SharedConfig : BaseConfig()
