package app.config;

/**
 * Marker interface for configuration tokens.
 */
public interface ConfigurationToken { }
