/*
 * Factory that builds a new Reader on each get() call, from the provided Kits and the AppContext
 * held by the holder at that moment.
 */
package connection;

import app.factory.Kits;
import holder.InstanceHolder;
import app.inject.InstanceFactory;
import javax.inject.Provider;
import runtime.AppContext;

public final class ReaderProvider implements InstanceFactory {

  public final Provider<Kits> kitsProvider;
  public final InstanceHolder holderProvider;

  public ReaderProvider(InstanceHolder holder, Provider kitsProvider) {
    this.kitsProvider = kitsProvider;
    this.holderProvider = holder;
  }

  @Override
  public final Object get() {
    return new Reader((Kits) this.kitsProvider.get(),
        (AppContext) this.holderProvider.instance);
  }

}
