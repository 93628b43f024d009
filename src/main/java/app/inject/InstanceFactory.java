package app.inject;

/**
 * Factories that ScopedProvider.of accepts and can wrap for single creation.
 */
public interface InstanceFactory<T> extends Provider2<T> {}
