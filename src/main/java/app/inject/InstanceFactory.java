/*
 * Names a Provider subtype with no added methods, which the factory classes implement.
 */
package app.inject;

import javax.inject.Provider;

public interface InstanceFactory<T> extends Provider<T> {}
