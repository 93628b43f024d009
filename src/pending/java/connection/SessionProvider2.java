/*
 * Factory that builds a new Session on each get() call from the holder's AppContext, a Config and
 * a listener set taken from their providers.
 */
package connection;

import app.factory.Config;
import event.ListenerSet;
import holder.InstanceHolder;
import app.inject.InstanceFactory;
import javax.inject.Provider;
import runtime.AppContext;

public final class SessionProvider2 implements InstanceFactory {

  public final InstanceHolder holder;
  public final Provider<Config> configProvider;
  public final Provider<ListenerSet<SessionListener>> listenerProvider;

  public SessionProvider2(InstanceHolder holder,
      Provider configProvider, Provider listenerProvider) {
    this.holder = holder;
    this.configProvider = configProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public final Object get() {
    // The holder is read at call time, so its instance must be set before get() runs.
    Session session = new Session(
        (AppContext) this.holder.instance,
        this.configProvider.get(),
        this.listenerProvider.get());
    return (Object) session;
  }
}
