package app.inject;

import javax.inject.Provider;

/**
 * Typed supplier contract; every injected value is obtained through get().
 */
public interface Provider2<T> extends Provider<T> {}
