package app.config

/**
 * Base of the app's configuration holders.
 */
abstract class BaseConfig
