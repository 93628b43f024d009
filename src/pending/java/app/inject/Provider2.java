package app.inject;

import supplier.ValueSupplier;

/**
 * Typed supplier contract; every injected value is obtained through get().
 */
public interface Provider2<T> extends ValueSupplier<T> {}
